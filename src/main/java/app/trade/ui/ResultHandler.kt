/*
 * Turns each ConversionState emitted for an AmountFragment into what that fragment shows. On
 * success, the ActionResult, TransferResult and PaymentResult states build a TransferSuccessData
 * receipt and call showTransferSuccess. The receipt combines the fragment's amounts, wallets and
 * product with a reference taken from the response. On failure, these states show the state's
 * message. AccountStatus instead processes a futures API key and secret through the base activity
 * and closes the screen. The handler keeps no state of its own and reads everything from owner
 * when a state arrives.
 */
package app.trade.ui

import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import app.client.FormatUtilsKt.currentLocale
import com.obderen.android.utils.extensions.showMessageSnackbar
import app.viewstate.AccountStatus
import app.viewstate.ActionResult
import app.viewstate.ConversionState
import app.viewstate.PaymentResult
import app.viewstate.TransferResult
import java.text.SimpleDateFormat
import java.util.Date

class ResultHandler(
    private val owner: AmountFragment
) : (ConversionState) -> Unit {
    override fun invoke(state: ConversionState) {
        when (state) {
            is ActionResult -> {
                if (state.success) {

                    // A success without a result body returns without calling the callback,
                    // showing a receipt or showing an error.
                    val response = state.result ?: return
                    // Only this branch notifies successCallback, and it does so before the receipt
                    // is shown.
                    owner.successCallback?.onSuccess()

                   // A missing id gives an empty reference id and a reference number that ends in
                   // a space. The amount comes from parsing amountText, falling back to 0.0 when
                   // the text is not a number. It is formatted with the product's decimal places,
                   // or 2 when there is no product, and the position's symbol is appended; with no
                   // position, the text null follows the number. The timestamp uses the pattern
                   // MM/dd/yy hh:mm a in the current locale.
                   owner.showTransferSuccess(
                        TransferSuccessData(
                        fromAmount = "${owner.fromAmount}",
                        toAmount = "${owner.toAmount}",
                        referenceId = "${response.result?.id ?: ""}",
                        todayDate = "${SimpleDateFormat("MM/dd/yy hh:mm a", currentLocale()).format(Date())}",
                        amount = "${GeneralHelper.formatAmount(owner.amountText.toDoubleOrNull() ?: 0.0, owner.product?.decimalPlaces ?: 2)} ${owner.position?.productSymbol}",
                        referenceNo = "${owner.getString(R.string.reference_no)} ${response.result?.id ?: ""}",
                        walletDestination = owner.walletTo.label,
                        walletSource = owner.walletFrom.label
                    ))
                } else {
                    owner.showError(state.message)
                }
            }

            is TransferResult -> {
                if (state.success) {
                    val response = state.response ?: return
                    // Here the reference is the credited ledger entry id turned into text with
                    // toString, so a missing entry puts the word null in both reference fields
                    // rather than an empty string.
                    owner.showTransferSuccess(
                        TransferSuccessData(
                            fromAmount = "${owner.fromAmount}",
                            toAmount = "${owner.toAmount}",
                            referenceId = response.data?.creditToAccount?.accountLedgerEntryId.toString(),
                            todayDate = "${SimpleDateFormat("MM/dd/yy hh:mm a", currentLocale()).format(Date())}",
                            amount = "${GeneralHelper.formatAmount(owner.amountText.toDoubleOrNull() ?: 0.0, owner.product?.decimalPlaces ?: 2)} ${owner.position?.productSymbol}",
                            referenceNo = owner.getString(R.string.reference_no) + " " + response.data?.creditToAccount?.accountLedgerEntryId.toString(),
                            walletDestination = owner.walletTo.label,
                            walletSource = owner.walletFrom.label
                        )
                    )
                } else {
                    owner.showError(state.message)
                }
            }

            is PaymentResult -> {
                if (state.success) {
                    val response = state.response ?: return
                    // Payment references fall back to -1 when absent, and referenceNo is used as
                    // returned, without the reference label prefix.
                    owner.showTransferSuccess(
                        ( TransferSuccessData(
                            fromAmount = "${owner.fromAmount}",
                            toAmount = "${owner.toAmount}",
                            referenceId = response.data?.attributes?.referenceId ?: "-1",
                            todayDate = "${SimpleDateFormat("MM/dd/yy hh:mm a", currentLocale()).format(Date())}",
                            amount = "${GeneralHelper.formatAmount(owner.amountText.toDoubleOrNull() ?: 0.0, owner.product?.decimalPlaces ?: 2)} ${owner.position?.productSymbol}",
                            referenceNo = response.referenceNo ?: "-1",
                            walletDestination = owner.walletTo.label,
                            walletSource = owner.walletFrom.label
                        ))
                    )
                } else {
                    owner.showError(state.message)
                }
            }

            is AccountStatus -> {
                if (state.success) {
                    // handled stays false when there is no key pair, or when processing returns
                    // null and there is no main activity to pop; in those cases the state's
                    // errorMessage is shown.
                    var handled = false
                    val apiKeySecret = state.pair
                    if (apiKeySecret != null) {
                        // A null message counts as success and closes the screen, and the safe
                        // call also gives null when baseActivity is null. A non-null message ends
                        // handling and is shown as an error only when it is not blank.
                        val message = owner.baseActivity?.processFuturesAPIKeySecret(
                            apiKeySecret.first, apiKeySecret.second,
                            state.position
                        )

                        if (message != null) {
                            if (message.isNotBlank()) owner.showError(message)
                            handled = true
                        } else {
                            val mainActivity = owner.mainActivity
                            if (mainActivity != null) {
                                mainActivity.popUpFragment()
                                handled = true
                            }
                        }
                    }
                    if (!handled) {
                        owner.showError(state.errorMessage)
                    }
                } else {
                    // On failure the loading state is cleared, a fixed error snackbar is shown on
                    // the main activity's root and the screen is popped.
                    owner.setLoading(false)
                    owner.mainActivity?.run { showMessageSnackbar(
                        root, R.drawable.ic_error, "", "Failed to create futures account."
                    ) }
                    owner.mainActivity?.popUpFragment()
                }
            }
        }
    }
}

/**
 * app.transfer.model.TransferSuccessData (a Java class, so no named arguments) under the names
 * this handler passes; the source wallet is its walletFrom and the destination its walletTo.
 */
private fun TransferSuccessData(
    fromAmount: String, toAmount: String, referenceId: String, todayDate: String, amount: String,
    referenceNo: String, walletDestination: String, walletSource: String
) = app.transfer.model.TransferSuccessData(
    fromAmount, toAmount, referenceId, todayDate, amount, referenceNo, walletSource, walletDestination
)
