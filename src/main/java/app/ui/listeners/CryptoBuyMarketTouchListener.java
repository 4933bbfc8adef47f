/*
 * Moves input focus on the market buy screen whenever its view is touched, without consuming the
 * touch.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.obderen.android.ui.CryptoBuyMarketFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class CryptoBuyMarketTouchListener implements View.OnTouchListener {

    public final CryptoBuyMarketFragment cryptoBuyMarketFragment;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        CryptoBuyMarketFragment fragment = this.cryptoBuyMarketFragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Runs on every touch event (down, moves and up), so this call can repeat several times
        // within one gesture.
        fragment.focusInputField(false, true);
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after this.
        return false;
    }

    public CryptoBuyMarketTouchListener(CryptoBuyMarketFragment cryptoBuyMarketFragment) {
        this.cryptoBuyMarketFragment = cryptoBuyMarketFragment;
    }
}
