package net.phys2d.raw;

/**
 * Replacement for the net.phys2d library, which no registry serves: the arctangent that CLDC 1.1's
 * Math lacks.
 */
public class mMath {

    /** In radians; an infinite argument gives plus or minus pi / 2. */
    public static double atan(double x) {
        return Math.atan(x);
    }
}
