/*
 * Queues a delayed start of the view's pulse animation when it is not running and the view's d
 * flag is set.
 */
package app.overlay2;

import com.microblink.fragment.overlay.blinkid.reticleui.PulseView;

public final class PulseStarter implements Runnable {
	public final PulseView pulseView;

	public PulseStarter(final PulseView pulseView) {
		this.pulseView = pulseView;
	}

	@Override
	public final void run() {
		if (!this.pulseView.e.isRunning() && this.pulseView.d) {
			if (this.pulseView.c != null) {
				// Removing the earlier runnable keeps at most one delayed start queued.
				this.pulseView.a.removeCallbacks(this.pulseView.c);
			}
			final PulseView view = this.pulseView;
			view.c = (Runnable) new Runnable() {
				@Override
				public final void run() {
					// The same conditions are checked again when it fires, because they can change
					// during the delay.
					if (!PulseStarter.this.pulseView.e.isRunning() && PulseStarter.this.pulseView.d) {
						final PulseAnimator e = PulseStarter.this.pulseView.e;
						if (!e.animators.isRunning()) {
							e.animators.start();
						}
					}
				}
			};
			view.a.postDelayed(view.c, view.b);
		}
	}
}
