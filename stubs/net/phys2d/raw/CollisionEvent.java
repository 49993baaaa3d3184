package net.phys2d.raw;

/**
 * Replacement for the net.phys2d library, which no registry serves: two bodies that touch.
 */
public class CollisionEvent {

    /**
     * Only the two bodies are kept; Phys2D's event also gives the contact point, normal and
     * penetration depth.
     */
    private final Body bodyA;
    private final Body bodyB;

    CollisionEvent(Body bodyA, Body bodyB) {
        this.bodyA = bodyA;
        this.bodyB = bodyB;
    }

    public Body getBodyA() {
        return bodyA;
    }

    public Body getBodyB() {
        return bodyB;
    }
}
