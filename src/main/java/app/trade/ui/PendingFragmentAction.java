/*
 * Dialog callback bound to a fragment and a message: confirming does nothing, while cancelling
 * calls the fragment's sendEmail with the stored message.
 */
package app.trade.ui;

import com.obderen.android.ui.BaseFragment;

import dialog.DialogHelper;

public final class PendingFragmentAction implements DialogHelper.DialogCallback {
    public final BaseFragment fragment;
    public final String message;

    public PendingFragmentAction(BaseFragment baseFragment, String str) {
        this.fragment = baseFragment;
        this.message = str;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        this.fragment.sendEmail(this.message);
    }
}
