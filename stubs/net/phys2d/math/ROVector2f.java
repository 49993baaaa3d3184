package net.phys2d.math;

/**
 * Replacement for the net.phys2d library, which no registry serves: a vector that callers only
 * read. Units are the game's pixels, y pointing down.
 */
public interface ROVector2f {

    float getX();

    float getY();
}
