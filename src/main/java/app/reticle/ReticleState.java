package app.reticle;

/**
 * The edges of a scan reticle, in pixels (app.indicator.PointEvaluator animates between two of
 * them).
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
