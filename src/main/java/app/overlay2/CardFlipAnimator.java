/*
 * Plays a two-stage flip on an ImageView. The first inflated animator runs while the flip icon is
 * shown, and when it ends a second animator runs with the close icon. flipAnimator always refers
 * to the stage most recently started, so cancel stops whichever stage is live.
 */
package app.overlay2;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obderen.android.gl.R;

public final class CardFlipAnimator implements CardAnimator {
	public AnimatorSet flipAnimator;

	@Override
	public final void animate(final ImageView imageView, final ReticleOverlayStyle reticleOverlayStyle) {
		final Context context = imageView.getContext();
		// The view has to be shown before the flip runs on it.
		imageView.setVisibility(View.VISIBLE);
		imageView.setImageDrawable(reticleOverlayStyle.flipIcon);
		(this.flipAnimator = (AnimatorSet) AnimatorInflater
				.loadAnimator(context, R.animator.mb_card_flip_blinkid_1)).setTarget(imageView);
		this.flipAnimator.start();
		this.flipAnimator.addListener(new AnimationEndListener() {
			@Override
			public final void onAnimationEnd(final Animator animator) {
				// Clearing listeners before swapping in the second stage keeps this handler from
				// firing again; the second stage gets no listener, so the sequence stops after it.
				CardFlipAnimator.this.flipAnimator.removeAllListeners();
				imageView.setImageDrawable(reticleOverlayStyle.closeIcon);
				CardFlipAnimator.this.flipAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context,
						R.animator.mb_card_flip_blinkid_2);
				CardFlipAnimator.this.flipAnimator.setTarget(imageView);
				CardFlipAnimator.this.flipAnimator.start();
			}
		});
	}

	@Override
	public final void cancel() {
		final AnimatorSet flipAnimator = this.flipAnimator;
		if (flipAnimator != null) {
			// Listeners are removed before end() because end() fires onAnimationEnd, which would
			// otherwise start the second stage.
			flipAnimator.removeAllListeners();
			this.flipAnimator.end();
			this.flipAnimator.cancel();
		}
	}
}
