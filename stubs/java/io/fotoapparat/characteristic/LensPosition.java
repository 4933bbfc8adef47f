/*
 * Stand-in for Fotoapparat's LensPosition (io.fotoapparat:fotoapparat is not on Maven Central):
 * the camera lens a selector picks. unnamed.LensPositionLambda is the body of its
 * lensPosition(position) selector, which returns the fixed position.
 */
package io.fotoapparat.characteristic;

public abstract class LensPosition {
    public static final class Front extends LensPosition {
        public static final Front INSTANCE = new Front();
    }

    public static final class Back extends LensPosition {
        public static final Back INSTANCE = new Back();
    }

    public static final class External extends LensPosition {
        public static final External INSTANCE = new External();
    }
}
