package app.navigation

import app.account.model.AccountPosition
import app.model.DialogDetailDescription
import app.trade.ui.ActionType
import app.trade.ui.CryptoTransactionListWithTwoChoiceDialog
import app.transfer.WalletWithdrawFragment
import app.transfer.WithdrawExternalData
import app.transfer.WithdrawInternalData
import com.obderen.android.gl.R

/**
 * The withdraw screen's confirmation sheets (opened by ConfirmTransferAction, the
 * withdraw button's action). Each shows what is about to be sent in the two-choice detail dialog;
 * its confirm comes back to the screen's onConfirm with the action type the screen sends by:
 * SUCCESS (the external withdraw ticket, through the 2FA step) or TWO_FA (the transfer).
 */
object WithdrawNavigator {
    private fun WalletWithdrawFragment.row(label: Int, value: String?) =
        DialogDetailDescription(getString(label), null, value.orEmpty(), null, null, null, null, null, null, null, true, 0)

    @JvmStatic
    fun openWithdrawExternal(fragment: WalletWithdrawFragment, position: AccountPosition, data: WithdrawExternalData) {
        val details = listOf(
            fragment.row(R.string.address, data.recipient),
            fragment.row(R.string.network, data.network?.name),
            fragment.row(R.string.amount, data.cryptoAmountDisplay),
            fragment.row(R.string.fee, data.fee),
            fragment.row(R.string.note, data.note),
        )
        CryptoTransactionListWithTwoChoiceDialog(fragment.getString(R.string.withdraw), position.productSymbol ?: "", details, true, null, ActionType.SUCCESS)
            .show(fragment.childFragmentManager, null)
    }

    @JvmStatic
    fun openWithdrawInternal(fragment: WalletWithdrawFragment, position: AccountPosition, data: WithdrawInternalData) {
        val details = listOf(
            fragment.row(R.string.recipients_obderen_id, data.recipientDisplay),
            fragment.row(R.string.amount, data.cryptoAmountDisplay),
            fragment.row(R.string.note, data.note),
        )
        CryptoTransactionListWithTwoChoiceDialog(fragment.getString(R.string.send), position.productSymbol ?: "", details, true, null, ActionType.TWO_FA)
            .show(fragment.childFragmentManager, null)
    }
}
