package net.phys2d.math;

/**
 * Replacement for the net.phys2d library, which no registry serves: a vector whose x and y the
 * caller may change.
 */
public class Vector2f implements ROVector2f {

    public float x;
    public float y;

    public Vector2f(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** A new vector pointing the other way; this one is left as it is. */
    public Vector2f negate() {
        return new Vector2f(-x, -y);
    }
}
