/*
 * Dialog button listener that finishes the stored activity, whichever button was pressed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

// Lambda: finish activity when a dialog button is clicked
public final class FinishParentClickListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;

    public FinishParentClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity act = (Activity) this.activity;
        // The call fails when the activity reference is null.
        Intrinsics.checkNotNull(act);
        act.finish();
    }
}
