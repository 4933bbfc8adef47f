/*
 * Defers registering a OneShotDrawListener's draw listener until its view is attached to a window,
 * then unregisters itself so the deferral happens at most once.
 */
package app.client;

import android.view.View;

public final class AttachListener implements View.OnAttachStateChangeListener {
    public final OneShotDrawListener listener;

    @Override
    public final void onViewAttachedToWindow(View v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
        // If the observer is no longer alive at attach time, nothing is registered and the
        // first-draw callbacks never run.
        if (listener.view.getViewTreeObserver().isAlive()) {
            listener.view.getViewTreeObserver().addOnDrawListener(listener);
        }
        listener.view.removeOnAttachStateChangeListener(this);
    }

    public AttachListener(OneShotDrawListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
    }
}
