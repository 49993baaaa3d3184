package net.phys2d.raw.strategies;

/**
 * Replacement for the net.phys2d library, which no registry serves: the broad-phase setting a
 * World is made with. JBox2D does its own broad phase, so it holds nothing.
 */
public class QuadSpaceStrategy {

    /**
     * Both arguments are ignored, unlike Phys2D, where they bound the quad partitioning.
     */
    public QuadSpaceStrategy(int maxInSpace, int maxLevels) {
    }
}
