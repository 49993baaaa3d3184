package net.phys2d.raw;

import java.util.Vector;

/**
 * Replacement for the net.phys2d library, which no registry serves: an ordered list of bodies.
 */
public class BodyList {

    private final Vector bodies = new Vector();

    public void add(Body body) {
        bodies.addElement(body);
    }

    public void remove(Body body) {
        bodies.removeElement(body);
    }

    public Body get(int index) {
        return (Body) bodies.elementAt(index);
    }

    public int size() {
        return bodies.size();
    }

    public void clear() {
        bodies.removeAllElements();
    }

    boolean contains(Body body) {
        return bodies.contains(body);
    }
}
