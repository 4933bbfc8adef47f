/*
 * Touch listener for the external crypto send screen that, on every touch event, asks the fragment
 * to switch input focus with the flags true and false. It returns false, so the touch is not
 * consumed and the view still handles it as usual.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.obderen.android.ui.SendCryptoExternalFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SendCryptoTouchListener implements android.view.View.OnTouchListener {
    public final com.obderen.android.ui.SendCryptoExternalFragment owner;

    public SendCryptoTouchListener(com.obderen.android.ui.SendCryptoExternalFragment sendCryptoExternalFragment) {
        this.owner = sendCryptoExternalFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SendCryptoExternalFragment fragment = this.owner;
        String string2 = SendCryptoExternalFragment.TAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.switchInputFocus(true, false);
        return false;
    }
}
