package SnS;

/**
 * The game's sound. Screen creates one and calls nothing on it, so it holds nothing.
 */
public class Sound {
}
