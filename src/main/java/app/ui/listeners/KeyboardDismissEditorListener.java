/*
 * Handles an editor action on a text field in the staking list by hiding the soft keyboard through
 * the fragment's main activity. Nothing is hidden when that activity or the text view is null.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.obderen.android.MainActivity;
import com.obderen.android.ui.StakingListFragment;
import com.obderen.android.utils.GeneralHelper;
import kotlin.reflect.KProperty;

public final class KeyboardDismissEditorListener implements TextView.OnEditorActionListener {

    public final StakingListFragment fragment;

    public KeyboardDismissEditorListener(StakingListFragment stakingListFragment) {
        this.fragment = stakingListFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        StakingListFragment stakingListFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stakingListFragment, "this$0");
        MainActivity mainActivity = stakingListFragment.mainActivity;
        if (!(mainActivity == null || textView == null)) {
            GeneralHelper.INSTANCE.hideKeyboard(mainActivity, textView);
        }
        // Returns true whether or not the keyboard was hidden, so the action counts as consumed
        // and the default handling for it does not run.
        return true;
    }
}
