/*
 * Handles clicks on two SettingFragment rows; the kind fixed at construction selects the row. Kind
 * 0 builds an AlertDialog on the fragment's activity asking to confirm deletion of the futures
 * account. Its positive button is wired to a FuturesBalanceDialogListener bound to the fragment,
 * and its cancel button to DismissClickListener. Any other kind shows a two-choice dialog through
 * DialogHelper, using clear-cache texts from string resources and a CacheClearDialogCallback bound
 * to the fragment. The click itself only opens the prompt, and the listeners passed to the dialogs
 * receive the user's choice.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.obderen.android.gl.R;
import com.obderen.android.ui.FuturesBalanceDialogListener;
import com.obderen.android.ui.SettingFragment;
import com.obderen.android.ui.CacheClearDialogCallback;

import dialog.DialogHelper;
import dialog.DismissClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class SettingClickListener3 implements View.OnClickListener {
    public final int kind;
    public final SettingFragment fragment;

    /**
     * Kind 0 selects the futures-account prompt, and every other value, negatives included,
     * selects the cache prompt.
     */
    public SettingClickListener3(SettingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // kind=0: asks to remove the futures account, otherwise: asks to clear the cache
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SettingFragment this$0 = this.fragment;
                int i = SettingFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity, so a click arriving after detachment throws instead of showing a
                // dialog.
                FragmentActivity allowStateLoss = this$0.requireActivity();
                FuturesBalanceDialogListener callbackListener = new FuturesBalanceDialogListener(this$0);

                Intrinsics.checkNotNull(allowStateLoss);
                AlertDialog.Builder builder = new AlertDialog.Builder(allowStateLoss);
                builder.setMessage("Are you sure you want to DELETE your futures account");
                builder.setTitle("Futures Account REMOVAL");
                // The positive button is the only one wired to callbackListener, and the negative
                // button gets DismissClickListener instead.
                builder.setPositiveButton(R.string.yes, callbackListener);
                builder.setNegativeButton(android.R.string.cancel, DismissClickListener.INSTANCE);
                builder.create().show();
                break;
            }
            default: {
                SettingFragment this$02 = this.fragment;
                int i2 = SettingFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");

                // requireContext also throws IllegalStateException when the fragment is detached.
                Context requireContext = this$02.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String string = this$02.getString(R.string.txt_clear_cache_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.txt_clear_cache_title)");
                String string2 = this$02.getString(R.string.txt_clear_cache_desc);
                String string3 = this$02.getString(R.string.cancel_small);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.cancel_small)");
                String string4 = this$02.getString(R.string.txt_yes);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.txt_yes)");

                // The cancel label is passed before the yes label, and each click creates a new
                // CacheClearDialogCallback wrapping this fragment.
                DialogHelper.showTwoChoiceDialogSimple(requireContext, string, string2, string3, string4, new CacheClearDialogCallback(this$02));
                break;
            }
        }
    }
}
