package SnS;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the maker's promotion screen, an ad shown on quit, which is not rebuilt: it shows
 * nothing and only ends the MIDlet, so that the exit button quits the game.
 */
public class TwistCanvas {

    public TwistCanvas(MIDlet midlet) {
    }

    public void callPromotion(MIDlet midlet, TwistCanvas canvas) {
        midlet.notifyDestroyed();
    }
}
