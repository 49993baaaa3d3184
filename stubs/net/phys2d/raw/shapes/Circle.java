package net.phys2d.raw.shapes;

import org.jbox2d.collision.shapes.CircleShape;

/**
 * Replacement for the net.phys2d library, which no registry serves: a circle around the body's
 * position.
 */
public class Circle extends Shape {

    private final float radius;

    public Circle(float radius) {
        this.radius = radius;
    }

    public org.jbox2d.collision.shapes.Shape toJBox2D(float pixelsPerMetre) {
        CircleShape circle = new CircleShape();
        circle.m_radius = radius / pixelsPerMetre;
        return circle;
    }
}
