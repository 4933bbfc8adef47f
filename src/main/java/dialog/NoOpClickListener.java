/*
 * Shared dialog button listener whose onClick ignores both the dialog and the button it receives.
 */
package dialog;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE=new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface,int i) {}
}
