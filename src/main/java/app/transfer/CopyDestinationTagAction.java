/*
 * Copies the text of the withdrawal screen's destination-tag note to the clipboard through
 * GeneralHelper, passing the copied_destination_tag string as the confirmation message; getString
 * needs the fragment attached to a context.
 */
package app.transfer;

import com.obderen.android.utils.GeneralHelper;

public final class CopyDestinationTagAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final WalletWithdrawFragment fragment;

    @Override
    public final Object invoke() {
        GeneralHelper.instance.copyToClipboard(this.fragment.getMainActivity(), this.fragment.getBinding().containerDestinationTag.getEditTextNote(), this.fragment.getString(com.obderen.android.gl.R.string.copied_destination_tag));
        return kotlin.Unit.INSTANCE;
    }

    public CopyDestinationTagAction(WalletWithdrawFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
