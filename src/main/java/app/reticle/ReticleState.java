package app.reticle;

/**
 * Was missing (written from app.indicator.PointEvaluator, which animates between two of them): the
 * edges of a scan reticle, in pixels.
 */
public final class ReticleState {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public ReticleState(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
