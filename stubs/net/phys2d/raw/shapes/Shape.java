package net.phys2d.raw.shapes;

/**
 * Replacement for the net.phys2d library, which no registry serves: the common type of Box and
 * Circle, which a Body takes and hands to JBox2D.
 */
public abstract class Shape {

    /** This shape in JBox2D's metres, at the given number of pixels per metre. */
    public abstract org.jbox2d.collision.shapes.Shape toJBox2D(float pixelsPerMetre);
}
