/*
 * Reports a failed Google Play Services task back to the QR check fragment. The exception is
 * logged under the fragment's tag when one is given. The fragment's barcode handler is then called
 * with an empty string, so a failure still ends in that handler.
 */
package app.ui.listeners;

import app.events2.AppEventsUtility;
import com.obderen.android.ui.CheckQrFragment;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;

public final class CheckQrErrorCallback implements OnFailureListener {
    public final com.obderen.android.ui.CheckQrFragment owner;

    public CheckQrErrorCallback(CheckQrFragment checkQrFragment) {
        this.owner = checkQrFragment;
    }

    @Override
    public final void onFailure(Exception exception) {
        CheckQrFragment checkQrFragment = this.owner;
        CheckQrFragment.Companion companion = CheckQrFragment.Companion;
        Intrinsics.checkNotNullParameter(checkQrFragment, "this$0");
        if (exception != null) {
            AppEventsUtility.logException(exception, "CheckQrFragment");
        }
        checkQrFragment.onBarcode("");
    }
}
