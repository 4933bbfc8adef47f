/*
 * Closes futures exposure. It sends one batch of reduce-only market orders built from the stored
 * state's shortOrders, then cancels all open orders for every symbol found in shortOrders or
 * positions. Each request is signed with HMAC-SHA256 over its query text, using the stored futures
 * secret, the server time and the helper's receiving window. The producer sends the batch response
 * only after every cancel call returns, so a throw from any request skips the remaining calls and
 * goes to catch. catch maps the error, sets errorMessage and refreshes. On success the collector
 * sets successMessage and refreshes.
 */
package app.future.trading

import android.net.Uri
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.utils.GeneralHelper
import app.client.ErrorMessageMapper
import kotlin.math.abs
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import app.network2.FuturesClient
import org.json.JSONArray
import app.ui.widget.parseNumberOrZero

class CloseAllPositionsCoroutine(private val viewModel: FutureTradingViewModel) {
    suspend fun run() {
        channelFlow {
            val state = viewModel.assetRepository.futureData

            // 1. Collect all symbols
            val symbols = mutableSetOf<String>()
            // The set merges symbols that appear in both lists, so cancel-all is called once per
            // symbol.
            symbols.addAll(state.shortOrders.map { it.symbol })
            symbols.addAll(state.positions.map { it.symbol })

            // 2. Prepare batch orders for all open positions
            val recvWindow = viewModel.helper.receivingWindow
            val batchOrders = state.shortOrders.map { position ->
                val side = if (parseNumberOrZero(position.positionAmt) > 0.0) "SELL" else "BUY"
                val orderAmount = abs(parseNumberOrZero(position.positionAmt)).toString()
                mapOf(
                    "symbol" to position.symbol,
                    "side" to side,
                    "type" to "MARKET",
                    "reduceOnly" to "true",
                    "quantity" to orderAmount
                )
            }
            // Each map becomes one JSON object with string values, and the array keeps the order
            // of shortOrders.
            val batchOrdersJson = JSONArray(batchOrders).toString()
            val timestamp = GeneralHelper.getServerTimeMillis().toString()
            val recvWindowStr = recvWindow.toString()
            // Signature: batchOrders (encoded) + timestamp + recvWindow
            val toSign = "batchOrders=" + Uri.encode(batchOrdersJson) + "&timestamp=$timestamp&recvWindow=$recvWindowStr"
            val batchSignature = GeneralHelper.hmacSha256(toSign, SharedPrefUtil.getFuturesApiKeySecret()?.second ?: "")
            val batchResponse = FuturesClient.futuresService.placeBatchOrders(
                apiKey = SharedPrefUtil.getFuturesApiKeySecret()?.first ?: "",
                batchOrders = batchOrdersJson,
                timestamp = timestamp,
                recvWindow = recvWindowStr,
                signature = batchSignature
            )

            // 3. Cancel all open orders for each symbol
            symbols.toSet().forEach { symbol ->
                val cancelRecvWindow = viewModel.helper.receivingWindow
                // Each symbol gets a fresh timestamp and its own signature, because the symbol is
                // part of the signed text.
                val cancelTimestamp = GeneralHelper.getServerTimeMillis()
                val cancelRecvWindowStr = cancelRecvWindow.toString()
                val cancelCanonicalString = "symbol=$symbol&timestamp=$cancelTimestamp&recvWindow=$cancelRecvWindowStr"
                val cancelSignature = GeneralHelper.hmacSha256(cancelCanonicalString, SharedPrefUtil.getFuturesApiKeySecret()?.second ?: "")
                val cancelParams = mapOf(
                    "symbol" to symbol,
                    "timestamp" to cancelTimestamp.toString(),
                    "recvWindow" to cancelRecvWindowStr,
                    "signature" to cancelSignature
                )
                FuturesClient.futuresService.cancelAllOpenOrders(
                    SharedPrefUtil.getFuturesApiKeySecret()?.first ?: "", cancelParams)
            }
            // This line runs only when the batch call and every cancel call have finished without
            // throwing.
            send(batchResponse)
        }.catch { throwable ->
            viewModel.errorMessage.value =
                ErrorMessageMapper.INSTANCE.toMessage(
                    viewModel.mapError(throwable),
                    "closeAllActivePosition",
                    null
                )
            // The refresh also runs on failure, because some orders may already have been placed
            // or cancelled before the throw.
            viewModel.refreshOrderAndPositions(false)
        }.collectLatest { batchResponse ->
            viewModel.successMessage.value = "All positions and orders are now closed."
            viewModel.refreshOrderAndPositions(false) // 4. Refresh the UI
        }
    }
}
