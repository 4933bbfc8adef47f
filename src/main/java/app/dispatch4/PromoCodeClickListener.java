/*
 * Redeems a captured promo code when a dialog button is pressed. The pressed dialog closes,
 * loading is shown, and the code is redeemed through MainActivity. The activity's held promo
 * dialog, if any, is then closed too.
 */
package app.dispatch4;

import android.app.Dialog;
import android.content.DialogInterface;

import com.obderen.android.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PromoCodeClickListener implements android.content.DialogInterface.OnClickListener {
    public final com.obderen.android.MainActivity activity;
    public final String code;

    public PromoCodeClickListener(MainActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity activity = this.activity;
        String code = this.code;
        // These null checks run before the dialog is dismissed, so a null capture leaves it open.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(code, "$code");
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
        activity.showLoad(true);
        activity.redeemPromo(code);
        Dialog dialog = activity.promoDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
