package app.overlay2;

import android.view.View;
import android.widget.ImageView;

public interface CardAnimator {
    CardAnimator NONE = new CardAnimator() {
        @Override
        public final void animate(final ImageView imageView, final ReticleOverlayStyle style) {
            // The no-op animator only hides the view, so cancel has nothing to stop.
            imageView.setVisibility(View.GONE);
        }

        @Override
        public final void cancel() {
        }
    };

    void animate(final ImageView imageView, final ReticleOverlayStyle style);

    void cancel();
}
