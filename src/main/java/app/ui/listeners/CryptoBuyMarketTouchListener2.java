/*
 * A touch listener that calls focusInputField(true, false) on the crypto buy fragment for every
 * touch event, including moves and releases, and then returns true, which consumes the event so
 * the view's own touch handling does not run.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.obderen.android.ui.CryptoBuyMarketFragment;

public final class CryptoBuyMarketTouchListener2 implements View.OnTouchListener {

    public final CryptoBuyMarketFragment fragment;

    public CryptoBuyMarketTouchListener2(CryptoBuyMarketFragment cryptoBuyMarketFragment) {
        this.fragment = cryptoBuyMarketFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CryptoBuyMarketFragment cryptoBuyMarketFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cryptoBuyMarketFragment, "this$0");
        cryptoBuyMarketFragment.focusInputField(true, false);
        return true;
    }
}
