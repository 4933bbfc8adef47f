/*
 * Shared stateless listener that dismisses whichever dialog was clicked; a null DialogInterface
 * fails the parameter check with an exception.
 */
package dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE=new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface,int i) {
        Intrinsics.checkNotNullParameter(dialogInterface,"dialog");
        dialogInterface.dismiss();
    }
}
