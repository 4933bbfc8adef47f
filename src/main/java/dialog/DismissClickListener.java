package dialog;

import android.content.DialogInterface;

import fu.k_2;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Shared stateless listener that dismisses whichever dialog sent the click.
     */
    public static final DismissClickListener INSTANCE=new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface,int i) {
        k_2.g(dialogInterface,"dialog");
        dialogInterface.dismiss();
    }
}
