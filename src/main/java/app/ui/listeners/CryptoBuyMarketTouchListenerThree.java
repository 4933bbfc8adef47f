/*
 * A touch listener that calls focusInputField(true, false) on the crypto buy fragment for every
 * touch event and then returns false, so the touched view still receives the event and handles it
 * in its usual way afterwards.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.obderen.android.ui.CryptoBuyMarketFragment;

public final class CryptoBuyMarketTouchListenerThree implements View.OnTouchListener {

    public final CryptoBuyMarketFragment fragment;

    public CryptoBuyMarketTouchListenerThree(CryptoBuyMarketFragment cryptoBuyMarketFragment) {
        this.fragment = cryptoBuyMarketFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CryptoBuyMarketFragment cryptoBuyMarketFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cryptoBuyMarketFragment, "this$0");
        cryptoBuyMarketFragment.focusInputField(true, false);
        return false;
    }
}
