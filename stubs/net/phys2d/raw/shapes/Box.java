package net.phys2d.raw.shapes;

import net.phys2d.math.ROVector2f;
import net.phys2d.math.Vector2f;

import org.jbox2d.collision.shapes.PolygonShape;

/**
 * Replacement for the net.phys2d library, which no registry serves: a rectangle centred on the
 * body's position, turned by the body's rotation.
 */
public class Box extends Shape {

    private final float width;
    private final float height;

    public Box(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** The four corners in order around the box: top left, top right, bottom right, bottom left. */
    public Vector2f[] getPoints(ROVector2f centre, float rotation) {
        float cos = (float) Math.cos(rotation);
        float sin = (float) Math.sin(rotation);
        float[][] corners = {{-width / 2, -height / 2}, {width / 2, -height / 2},
            {width / 2, height / 2}, {-width / 2, height / 2}};
        Vector2f[] points = new Vector2f[4];
        for (int i = 0; i < 4; i++) {
            points[i] = new Vector2f(centre.getX() + corners[i][0] * cos - corners[i][1] * sin,
                    centre.getY() + corners[i][0] * sin + corners[i][1] * cos);
        }
        return points;
    }

    public org.jbox2d.collision.shapes.Shape toJBox2D(float pixelsPerMetre) {
        PolygonShape box = new PolygonShape();
        box.setAsBox(width / 2 / pixelsPerMetre, height / 2 / pixelsPerMetre);
        return box;
    }
}
