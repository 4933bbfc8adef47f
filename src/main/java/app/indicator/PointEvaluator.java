/*
 * Interpolates a ReticleState rectangle for a property animator, moving each of the four edges
 * linearly from the start state toward the end state by the fraction n.
 */
package app.indicator;

import android.animation.TypeEvaluator;

import app.reticle.ReticleState;

public final class PointEvaluator implements TypeEvaluator {
	@Override
	public final Object evaluate(final float n, final Object o, final Object obj) {
		final ReticleState reticleState = (ReticleState) o;
		final ReticleState reticleState2 = (ReticleState) obj;
		final float left = reticleState.left;
		// Example: left 10 to 50 at n 0.25 gives (50-10)*0.25+10 = 20; an n outside 0..1
		// extrapolates beyond the two states in the same way.
		final float newLeft = (reticleState2.left - left) * n + left;
		final float top = reticleState.top;
		final float newTop = (reticleState2.top - top) * n + top;
		final float right = reticleState.right;
		final float newRight = (reticleState2.right - right) * n + right;
		final float bottom = reticleState.bottom;
		final float newBottom = (reticleState2.bottom - bottom) * n + bottom;
		return new ReticleState(newLeft, newTop, newRight, newBottom);
	}
}
