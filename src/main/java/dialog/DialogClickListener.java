/*
 * Dialog button listener whose behaviour is chosen by kind: 0 treats target as an Activity, and
 * any other value treats it as a ChatFragment. A target of the wrong type fails with
 * ClassCastException on click.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.obderen.android.MainActivity;

import db.ChatFragment;

import db.ChatViewState;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface,int i) {
        switch(kind) {
            case 0:
                Activity activity=(Activity)target;
                Intrinsics.checkNotNullParameter(activity,"$activity");
                // On MainActivity the stored KYC popup is reset to null before the dialog closes;
                // other activities only get the dismiss.
                if(activity instanceof MainActivity) ((MainActivity)activity).setKycPopup(null);
                if(dialogInterface!=null) dialogInterface.dismiss();
                return;
            default:
                ChatFragment chatFragment=(ChatFragment) target;

                ChatFragment.Companion companion=ChatFragment.Companion;
                Intrinsics.checkNotNullParameter(chatFragment,"this$0");
                // Rebuilds the chat content view with createContentView(false), installs it in the
                // fragment's dialog, and re-renders the cached content when one exists.
                View view=chatFragment.createContentView(false);
                Dialog dialog=chatFragment.getDialog();
                if(dialog!=null) dialog.setContentView(view);
                ChatViewState.Content content=chatFragment.content;
                if(content!=null) chatFragment.showContent(content);
                return;

        }
    }
    public DialogClickListener(Object targetObj,int kindId) {
        kind=kindId;
        target=targetObj;
    }
}
