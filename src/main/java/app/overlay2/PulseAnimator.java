/*
 * Drives a pulse of about 1.17 seconds by animating three fields that a view reads while drawing.
 * alpha fades in, holds, then fades out; innerScale grows from 0 to 1 and outerScale shrinks from
 * 1 to 0.5. Every update calls postInvalidate on the given view so it redraws with the new values.
 * All four animators run together in one AnimatorSet, and start delays set their order.
 */
package app.overlay2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import app.animation.MaterialInterpolator;

public final class PulseAnimator {
	public final AnimatorSet animators;
	/**
	 * Start values match each animator's first value (alpha 0, outerScale 1, innerScale 0), so the
	 * view draws the same frame before and at the start of the pulse.
	 */
	public float alpha;
	public float innerScale;
	public float outerScale;

	public PulseAnimator(final View view) {
		this.alpha = 0.0f;
		this.outerScale = 1.0f;
		this.innerScale = 0.0f;
		// Fade-in: alpha rises from 0 to 1 over the first 333 ms.
		final ValueAnimator duration = ValueAnimator.ofFloat(0.0f, 1.0f)
				.setDuration(333L);
		duration.addUpdateListener((ValueAnimator.AnimatorUpdateListener) new ValueAnimator.AnimatorUpdateListener() {
			public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
				PulseAnimator.this.alpha = (float) valueAnimator.getAnimatedValue();
				view.postInvalidate();
			}
		});
		// Fade-out: with its 667 ms delay it runs from 667 to 1167 ms, taking alpha from 1 back to
		// 0.
		final ValueAnimator setDuration = ValueAnimator.ofFloat(1.0f, 0.0f)
				.setDuration(500L);
		setDuration.setStartDelay(667L);
		setDuration.addUpdateListener((ValueAnimator.AnimatorUpdateListener) new ValueAnimator.AnimatorUpdateListener() {
			public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
				PulseAnimator.this.alpha = (float) valueAnimator.getAnimatedValue();
				view.postInvalidate();
			}
		});
		// Both scale animators begin when the fade-in ends and finish at 333+833 = 1166 ms,
		// sharing MaterialInterpolator so the two scales change in step.
		final ValueAnimator setDuration2 = ValueAnimator.ofFloat(0.0f, 1.0f)
				.setDuration(833L);
		setDuration2.setStartDelay(333L);
		setDuration2.setInterpolator((TimeInterpolator) new MaterialInterpolator());
		setDuration2
				.addUpdateListener((ValueAnimator.AnimatorUpdateListener) new ValueAnimator.AnimatorUpdateListener() {
					public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
						PulseAnimator.this.innerScale = (float) valueAnimator.getAnimatedValue();
						view.postInvalidate();
					}
				});
		final ValueAnimator setDuration3 = ValueAnimator.ofFloat(1.0f, 0.5f)
				.setDuration(833L);
		setDuration3.setStartDelay(333L);
		setDuration3.setInterpolator((TimeInterpolator) new MaterialInterpolator());
		setDuration3
				.addUpdateListener((ValueAnimator.AnimatorUpdateListener) new ValueAnimator.AnimatorUpdateListener() {
					public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
						PulseAnimator.this.outerScale = (float) valueAnimator.getAnimatedValue();
						view.postInvalidate();
					}
				});
		(this.animators = new AnimatorSet()).playTogether(new Animator[] { (Animator) duration, (Animator) setDuration,
				(Animator) setDuration2, (Animator) setDuration3 });
	}

	/**
	 * isStarted stays true from start until the set ends, including while child animators wait out
	 * their start delays.
	 */
	public final boolean isRunning() {
		return this.animators.isStarted();
	}
}
