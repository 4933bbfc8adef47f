/*
 * Consumes every touch on the view it is attached to: it asks the send screen to switch input
 * focus with arguments true and false, then returns true so the view's own handling never sees the
 * event.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.obderen.android.ui.SendCryptoExternalFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SendCryptoTouchListener2 implements View.OnTouchListener {
    public final SendCryptoExternalFragment fragment;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        SendCryptoExternalFragment sendCryptoExternalFragment = this.fragment;
        String tag = SendCryptoExternalFragment.TAG;
        Intrinsics.checkNotNullParameter(sendCryptoExternalFragment, "this$0");
        // Runs for every motion event, including down, move and up, since the action is not
        // checked.
        sendCryptoExternalFragment.switchInputFocus(true, false);
        return true;
    }

    public SendCryptoTouchListener2(SendCryptoExternalFragment sendCryptoExternalFragment) {
        this.fragment = sendCryptoExternalFragment;
    }
}
