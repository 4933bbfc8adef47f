/*
 * Cancels one futures order by id and reports the outcome through the view model. run builds a
 * flow whose producer makes the signed cancel request on the IO dispatcher and sends one Boolean.
 * Any exception goes to catch, which maps it into errorMessage, while a true result sets
 * successMessage and refreshes orders and positions. cancelOrderSucceeded returns false without
 * any request when createSignature gives null.
 */
package app.future.trading

import com.obderen.android.utils.GeneralHelper
import app.client.ErrorMessageMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class CancelOpenOrderCoroutine(private val viewModel: FutureTradingViewModel,
    private val symbol: String,
    private val orderId: Long
) {

    suspend fun run() {
        channelFlow {
            withContext(Dispatchers.IO) {
                val success = cancelOrderSucceeded()
                send(success)
            }
        }.catch { throwable ->
            viewModel.errorMessage.value =
                ErrorMessageMapper.INSTANCE.toMessage(
                    throwable,
                    "cancelOpenOrder",
                    null
                )
        }.collectLatest { success ->
            if (success) {
                viewModel.successMessage.value = "Order Cancelled"
                viewModel.refreshOrderAndPositions(false)
            }
        }
    }

    private suspend fun cancelOrderSucceeded(): Boolean {
        val helper = viewModel.helper
        // The returned credentials serve twice: first is passed as the API key, second is the HMAC
        // key for the request signature.
        val signature = helper.createSignature() ?: return false
        val timestamp = GeneralHelper.getServerTimeMillis()
        val recvWindow = helper.receivingWindow
        // The signed text holds the same four parameters as params, in this order; signature is
        // added to params only after hashing.
        val canonicalString = "symbol=$symbol&orderId=$orderId&timestamp=$timestamp&recvWindow=$recvWindow"
        val resignature = GeneralHelper.hmacSha256(canonicalString, signature.credentials.second)
        val params = mapOf(
            "symbol" to symbol,
            "orderId" to orderId.toString(),
            "timestamp" to timestamp.toString(),
            "recvWindow" to recvWindow.toString(),
            "signature" to resignature
        )
        val orderResponse = helper.futuresApi.cancelOrder(signature.credentials.first, params)
        // Any non-null response counts as success; a false result leaves both messages unchanged.
        return orderResponse != null
    }
}
