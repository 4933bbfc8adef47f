/*
 * Turns off scrolling on a lockable nested scroll view while a touch on the watched view is in
 * progress, and turns it back on when the touch lifts or is cancelled.
 */
package app.ui.binding2;

import android.view.MotionEvent;
import android.view.View;

import com.obderen.android.ui.LockableNestedScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollLockListener implements View.OnTouchListener {

    public final LockableNestedScrollView scrollView;

    public ScrollLockListener(final LockableNestedScrollView sv) {
        scrollView = sv;
    }

    @Override
    public final boolean onTouch(
            final View view,
            final MotionEvent event
    ) {
        final LockableNestedScrollView scroll = scrollView;

        Intrinsics.checkNotNullParameter(scroll, "$scroll");
        Intrinsics.checkNotNullParameter(event, "event");

        // Scrolling stays locked until the touch ends or is cancelled
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            scroll.setScrollingEnabled(true);
        } else {
            // Every other action, including down and move, disables scrolling, so the lock is
            // reapplied on each move event.
            scroll.setScrollingEnabled(false);
        }

        // Returning false leaves the event unconsumed, so the touched view still gets its own
        // handling.
        return false;
    }
}
