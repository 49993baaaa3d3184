package net.phys2d.raw;

/**
 * Replacement for the net.phys2d library, which no registry serves: told of every pair of bodies
 * that touch after a World step.
 */
public interface CollisionListener {

    void collisionOccured(CollisionEvent event);
}
