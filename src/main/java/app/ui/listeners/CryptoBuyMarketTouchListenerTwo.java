/*
 * A touch listener that calls focusInputField(false, true) on the crypto buy fragment for each
 * touch event and returns true, consuming the event so the view's own touch handling is skipped;
 * the swapped arguments are what set it apart.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.obderen.android.ui.CryptoBuyMarketFragment;

public final class CryptoBuyMarketTouchListenerTwo implements View.OnTouchListener {

    public final CryptoBuyMarketFragment fragment;

    public CryptoBuyMarketTouchListenerTwo(CryptoBuyMarketFragment cryptoBuyMarketFragment) {
        this.fragment = cryptoBuyMarketFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CryptoBuyMarketFragment cryptoBuyMarketFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cryptoBuyMarketFragment, "this$0");
        cryptoBuyMarketFragment.focusInputField(false, true);
        return true;
    }
}
