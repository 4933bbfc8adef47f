package app.navigation

import android.view.View
import app.api.model.TransactionDetails
import com.obderen.android.MainActivity
import com.obderen.android.gl.R
import com.obderen.android.ui.WithdrawSuccessFragment
import com.obderen.android.utils.extensions.replaceFragmentAnimated

/**
 * The transfer's result screen (callers: the 2FA screen's transfer handlers, once the code
 * confirmed a transfer), with the amount entered, its value and the recipient, in place of
 * the cleared screens.
 */
fun MainActivity.startTransactionFragment(details: TransactionDetails) {
    setVisibilityBtmBar(View.GONE)
    val recipient = listOfNotNull(details.recipientName, details.recipientUsername).joinToString(" ").ifEmpty { details.outputEmail.orEmpty() }
    val result = WithdrawSuccessFragment.newInstance(
        getString(R.string.transfer_crypto), details.inputValue?.takeIf { it.substringBefore(' ').isNotEmpty() }, details.input ?: "", "", "", "", recipient
    )
    replaceFragmentAnimated(R.id.frameLayout, result, false)
}
