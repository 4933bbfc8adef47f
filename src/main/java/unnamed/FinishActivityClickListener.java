/*
 * Button listener for a dialog that finishes the stored activity, whichever button was pressed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

// Lambda: finish activity when a dialog button is clicked
public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;

    public FinishActivityClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity act = (Activity) this.activity;
        // A null activity throws here instead of being silently ignored.
        Intrinsics.checkNotNull(act);
        act.finish();
    }
}
