/*
 * Confirmation dialog variants, each carrying four string resource IDs: title, message,
 * cancel-button text and confirm-button text.
 */
package app.trade.ui;

import com.obderen.android.gl.R;

public enum ConfirmDialogType {
    /**
     * Here the cancel button reads keep-editing and the confirm button discards.
     */
    Confirm_Discard_Changes(R.string.your_changes_has_not_been_saved, R.string.are_you_sure_you_want_to_discard_the_changes, R.string.keep_editing, R.string.discard),
    Confirm_Delete_Contact(R.string.confirm_to_delete_contact, R.string.are_you_sure_you_want_to_delete_contact, R.string.cancel_small, R.string.delete),
    Confirm_Delete_Address(R.string.confirm_to_delete_address, R.string.are_you_sure_you_want_to_delete_this_address, R.string.cancel_small, R.string.delete),
    Confirm_Delete_Bank(R.string.delete_bank_account_confirm, R.string.are_you_sure_you_want_to_delete_this_address, R.string.cancel_small, R.string.delete);
    
    public final int cancelRes;
    public final int confirmRes;
    public final int messageRes;
    public final int titleRes;

    /**
     * Arguments come in title, message, cancel, confirm order, which differs from the order the
     * fields are declared, so new constants must follow this parameter order.
     */
    private ConfirmDialogType(int titleRes, int messageRes, int cancelRes, int confirmRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.cancelRes = cancelRes;
        this.confirmRes = confirmRes;
    }
}
