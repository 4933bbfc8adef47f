/*
 * Runs a DrawCallback once, on the first draw of a view after it is attached, then removes itself
 * from the view's tree observer. AttachListener handles views that are not yet attached.
 */
package app.client;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;


public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
    public boolean drawn;
    public final View view;
    public final DrawCallback callback;
    public final Handler handler;

    public OneShotDrawListener(View view, DrawCallback callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.callback = callback;
        handler = new Handler(Looper.getMainLooper());
        // Registers at once when attached, otherwise waits for the view to attach
        if (view.getViewTreeObserver().isAlive() && view.isAttachedToWindow()) {
            view.getViewTreeObserver().addOnDrawListener(this);
        } else {
            view.addOnAttachStateChangeListener(new AttachListener(this));
        }
    }

    @Override
    public final void onDraw() {
        // drawn blocks repeat calls from draws that happen before the posted removal runs.
        if (!drawn) {
            drawn = true;
            callback.onFirstDraw();
            // onFirstDraw runs inside the draw pass, while onAttached is posted to the front of
            // the main queue and runs right after it.
            handler.postAtFrontOfQueue(callback::onAttached);
            // Removal is posted because a draw listener cannot be removed from inside onDraw.
            handler.post(() -> view.getViewTreeObserver().removeOnDrawListener(this));
        }
    }

    public interface DrawCallback {
        void onAttached();

        void onFirstDraw();
    }
}
