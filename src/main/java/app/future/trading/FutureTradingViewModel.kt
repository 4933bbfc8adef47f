/*
 * Drives the futures trading screen: it sends signed order, close, leverage and
 * take-profit/stop-loss requests, then reports results through two LiveData message fields. Each
 * action runs as a channelFlow launched on the main dispatcher; failures go through mapError into
 * errorMessage, and a success sets successMessage and calls refreshOrderAndPositions(false). That
 * refresh reads open orders and positions, can also update the account in assetRepository, and
 * passes both lists to publishPositions. publishPositions and subscribeActivePositions both cancel
 * their previous job before starting, so only the newest publish or polling loop stays alive.
 * Signatures are HMAC-SHA256 over the query string, using the key pair stored in SharedPrefUtil.
 */
package app.future.trading

import android.net.Uri
import android.util.Log
import com.obderen.android.ObderenApplication
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.asset.credit.AssetRepository
import app.client.ErrorMessageMapper
import app.ui.widget.format as removeCommas
import app.futures.FuturesClient
import order.OrderParams
import app.network.ApiClient.RequestParams
import app.instrument.market.PortfolioViewModel
import app.activities.DisposableViewModel
import app.model2.ChangeMarginResponse
import app.model2.OpenOrder
import app.model2.Position2
import app.network2.FuturesClient as NetworkFuturesClient
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import retrofit2.HttpException
import json.GsonProvider
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.math.BigDecimal
import java.util.Locale

/**
 * Holds the portfolio whose price LiveData is shown as positions, and the repository that receives
 * refreshed account data.
 */
class FutureTradingViewModel(
    val portfolio: PortfolioViewModel,
    val assetRepository: AssetRepository
) : DisposableViewModel() {
    /**
     * Set on the main thread from each catch block, and from TP/SL batch replies that carry an
     * error.
     */
    val errorMessage = MutableLiveData<String>()
    /**
     * Set with a fixed text after each successful order, close, TP/SL or leverage call.
     */
    val successMessage = MutableLiveData<String>()
    val positions = portfolio.priceLiveData
    /**
     * Provides the API service, receiving window, timeInForce and signature helpers used by every
     * request below.
     */
    val helper = FuturesClient()
    /**
     * Public, so callers can cancel the 15-second polling loop from outside.
     */
    var subscribeJob: Job? = null
    /**
     * The last publish job; publishPositions cancels it, so an older publish cannot finish after a
     * newer one.
     */
    private var positionsJob: Job? = null
    /**
     * Cancelled on every refresh, so overlapping refresh calls end with only the latest result
     * published.
     */
    private var refreshJob: Job? = null

    /**
     * All arguments default to null, so callers pass only the lists they have, as the poller does
     * with activePositions alone.
     */
    fun publishPositions(
        activePositions: ArrayList<Position2>? = null,
        openOrders: ArrayList<OpenOrder>? = null,
        totalWalletBalance: BigDecimal? = null
    ) =
        portfolio.run {
            // The block runs with portfolio as receiver, so the view model's own scope has to be
            // named with the qualified this.
            positionsJob?.cancel()
            positionsJob = this@FutureTradingViewModel.viewModelScope.launch(Dispatchers.Main) {
                RefreshAssetCoroutine(totalWalletBalance, this@FutureTradingViewModel, activePositions, openOrders).refreshAsset()
            }
        }

    /** Republishes the stored positions and the one of the selected instrument (was missing). */
    fun sendLastValues() {
        viewModelScope.launch(Dispatchers.Main) { FutureTradingSendLastValues(this@FutureTradingViewModel).sendLastValues() }
    }

    /**
     * Emits one optional response: null means no request was made, and the collector then stays
     * silent.
     */
    fun placeOrder(params: OrderParams) {
        viewModelScope.launch(Dispatchers.Main) {
            channelFlow {
                // A non-zero takeProfit or stopLoss skips the request entirely and emits null, so
                // no message is shown.
                val openOrdersResponse = if (params.takeProfit != 0.0 ||
                    params.stopLoss != 0.0) null else {
                    val sigData = SharedPrefUtil.getFuturesApiKeySecret()
                    // A missing key pair, or a pair with either part empty, yields null params, so
                    // no call is made.
                    val requestParams = if (sigData == null) null else {
                        val (apiKey, apiSecret) = sigData
                        if (apiKey.isEmpty() || apiSecret.isEmpty()) null else {
                            // A HashMap, so the joined query follows its iteration order; the
                            // signature is computed over that same string.
                            val queryMap = hashMapOf(
                                "symbol" to params.symbol,
                                "side" to params.serverSide,
                                "type" to params.serverMarketType,
                                "quantity" to params.inputQuantity,
                                "reduceOnly" to "${params.reduceOnly}",
                                "timestamp" to "${GeneralHelper.getServerTimeMillis()}",
                                "recvWindow" to "${helper.receivingWindow}"
                            )
                            // Adds the price, stopPrice and timeInForce fields each order type
                            // needs; any other type, such as MARKET, keeps only the base fields.
                            when (params.serverMarketType.uppercase(Locale.ROOT)) {
                                "LIMIT" -> {
                                    queryMap["price"] = params.inputLimit
                                    queryMap["timeInForce"] = helper.timeInForce
                                }

                                "STOP", "TAKE_PROFIT" -> {
                                    queryMap["price"] = params.inputLimit
                                    queryMap["stopPrice"] = params.inputStop
                                    queryMap["timeInForce"] = helper.timeInForce
                                }

                                "STOP_MARKET", "TAKE_PROFIT_MARKET" -> {
                                    queryMap["stopPrice"] = params.inputStop
                                    queryMap["timeInForce"] = helper.timeInForce
                                }
                            }
                            // Each entry becomes "&key=value" and the first character is dropped,
                            // so {symbol=X, side=BUY} gives "symbol=X&side=BUY".
                            val query = queryMap
                                .map { (key, value) -> "&$key=$value" }
                                .joinToString(separator = "")
                                .substring(1)
                            val signature = GeneralHelper.hmacSha256(query, apiSecret)
                            // The signature is added only after signing, so it is never part of
                            // the signed text.
                            queryMap["signature"] = signature
                            Log.e("Nadia", "Nadia Order Params $query")
                            helper.RequestParams(sigData, queryMap)
                        }
                    }

                    if (requestParams == null) null else {
                        helper.futuresApi.placeOrder(
                            requestParams.credentials.first,
                            requestParams.params
                        )
                    }
                }

                // A call that throws skips this send and goes to catch, where the error is mapped
                // to a message.
                send(openOrdersResponse)
            }.catch { exception ->
                val e = mapError(exception)
                errorMessage.value =
                    ErrorMessageMapper.INSTANCE.toMessage(e, "", null)
            }.collect { response ->
                if (response != null) {
                    successMessage.value = "Order Placed"
                    refreshOrderAndPositions(false)
                }
            }
        }
    }

    /**
     * Polls every 15 seconds, waiting once before the first fetch; a null result is sent as an
     * empty list.
     */
    fun subscribeActivePositions() {
        subscribeJob?.cancel()
        subscribeJob = viewModelScope.launch(Dispatchers.Main) {
            channelFlow {
                do {
                    delay(15_000L)
                    // The continuation is handed to the callback-style fetch, which resumes the
                    // flow with the position list.
                    send(suspendCoroutineUninterceptedOrReturn<List<Position2>?> { helper.fetchWithdrawNetworks(it) } ?: listOf())
                } while (true)
            }.catch {
                // Any failure restarts polling; the call cancels the current subscribeJob and
                // launches a fresh loop.
                subscribeActivePositions()
            }.collect { response ->
                publishPositions(activePositions = ArrayList(response))
            }
        }
    }

    /**
     * Passing false skips the account fetch; the follow-up calls after orders, closes, TP/SL and
     * leverage all use false.
     */
    fun refreshOrderAndPositions(refreshAsset: Boolean = true) {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(Dispatchers.Main) {
            channelFlow {
                // With no signature data, openOrderResponse stays null and the order list ends up
                // empty.
                val signatureData = helper.createSignature()
                val openOrderResponse = signatureData?.run {
                    helper.futuresApi.getAllOrders(
                        credentials.first,
                        timestamp,
                        helper.receivingWindow,
                        signature
                    )
                }

                // The open orders become the first half of the pair sent below; positions from the
                // fetch become the second.
                val activePositions = openOrderResponse ?: listOf()
                val openPositions =
                    suspendCoroutineUninterceptedOrReturn<List<Position2>?> { helper.fetchWithdrawNetworks(it) }
                        ?: listOf()

                if (refreshAsset) {
                    // A missing key pair turns into two empty strings, and then the empty check
                    // below skips the account request.
                    val sigData = SharedPrefUtil.getFuturesApiKeySecret() ?: ("" to "")
                    val (apiKey, apiSecret) = sigData
                    if (apiKey.isNotEmpty() || apiSecret.isNotEmpty()) {
                        // This path reads the window from app resources rather than from helper,
                        // and signs just timestamp and recvWindow.
                        val recvWindow = ObderenApplication.appResources().getInteger(R.integer.binance_receiving_window)
                        val timestamp = GeneralHelper.getServerTimeMillis()
                        val query = "timestamp=$timestamp&recvWindow=$recvWindow"
                        val signature = GeneralHelper.hmacSha256(query, apiSecret)
                        val response = helper.futuresApi.getFuturesAccount(
                            apiKey,
                            timestamp,
                            recvWindow,
                            signature
                        )
                        // Runs before the send, so a failing account call sends nothing and only
                        // sets errorMessage.
                        assetRepository.updateAccount(response)
                    }
                }

                send(activePositions to openPositions)
            }.catch { exception ->
                errorMessage.value = ErrorMessageMapper.INSTANCE.toMessage(
                    mapError(exception),
                    "refreshOrderAndPositions", null
                )
            }.collect { (activePositions, openPositions) ->
                publishPositions(ArrayList(openPositions), ArrayList(activePositions))
            }
        }
    }

    /**
     * Closes with a reduce-only MARKET order, then cancels the given take-profit trigger orders in
     * one batch when there are any.
     */
    fun closePosition(
        symbol: String,
        side: String,
        quantityRaw: String,
        takeProfitTriggerIds: List<Long>?,
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            channelFlow {
                // Both requests run on the IO dispatcher; the pair is sent from there, and the
                // collector runs back on the main dispatcher.
                withContext(Dispatchers.IO) {
                    // Commas are stripped, so a quantity shown as "1,000" is signed and sent as
                    // "1000".
                    val q = quantityRaw.removeCommas()
                    val recvWindow = helper.receivingWindow
                    val timestamp = GeneralHelper.getServerTimeMillis()
                    // The signed text must list the same values as the map sent below.
                    val params = "symbol=${symbol}&side=${side}&type=MARKET&quantity=${q}&reduceOnly=true&timestamp=${timestamp}&recvWindow=$recvWindow"
                    val sigData = SharedPrefUtil.getFuturesApiKeySecret()
                    // Without a stored pair, both the key and the secret fall back to empty
                    // strings.
                    val apiSecret = sigData?.second ?: ""
                    val signature = GeneralHelper.hmacSha256(params, apiSecret)

                    val res0 = NetworkFuturesClient.futuresService.placeFuturesOrder(
                        sigData?.first ?: "",
                        mapOf(
                            "symbol" to symbol,
                            "side" to side,
                            "type" to "MARKET",
                            "quantity" to q,
                            "reduceOnly" to "true",
                            "timestamp" to timestamp.toString(),
                            "recvWindow" to recvWindow.toString(),
                            "signature" to signature
                        )
                    )

                    // A null or empty id list skips the cancel call and leaves res1 null.
                    val res1 = if (takeProfitTriggerIds.isNullOrEmpty()) null else {
                        val timeStamp = GeneralHelper.getServerTimeMillis()
                        // The list text "[1, 2]" becomes "[1,2]"; the signed copy is URL-encoded
                        // while the map carries the raw form.
                        val orderIdList = takeProfitTriggerIds.toString().replace(" ", "")
                        val str = "symbol=$symbol&orderIdList=${
                            Uri.encode(orderIdList)
                        }&timestamp=$timeStamp&recvWindow=$recvWindow"
                        val signature1 =
                            GeneralHelper.hmacSha256(str, sigData?.second ?: "")
                        NetworkFuturesClient.futuresService.cancelBatchOrders(
                            sigData?.first ?: "",
                            mapOf(
                                "symbol" to symbol,
                                "orderIdList" to orderIdList,
                                "timestamp" to "$timeStamp",
                                "recvWindow" to "$recvWindow",
                                "signature" to signature1
                            )
                        )
                    }
                    send(res0 to res1)
                }
            }.catch { exception ->
                errorMessage.value = ErrorMessageMapper.INSTANCE.toMessage(
                    mapError(exception),
                    "closePosition", null
                )
            }.collect {
                // Success is reported whenever both calls return without throwing; the responses
                // themselves are not checked.
                successMessage.value = "Position Closed"
                refreshOrderAndPositions(false)
            }
        }
    }

    /**
     * Replaces TP/SL: it cancels the existing orders first, then places new close-position trigger
     * orders for the prices greater than zero.
     */
    fun updateActivePositionTPSL(
        existingOrderTakeProfit: OpenOrder?,
        existingOrderStopLoss: OpenOrder?,
        symbol: String,
        side: String,
        takeProfitStopPrice: Double,
        stopLossStopPrice: Double,
    ) {
        val recvWindow = helper.receivingWindow
        viewModelScope.launch(Dispatchers.Main) {
            channelFlow {
                withContext(Dispatchers.IO) {
                    // Both cancels finish before anything is placed; an order without an id is
                    // cancelled with id 0.
                    existingOrderStopLoss?.let {
                        suspendCoroutineUninterceptedOrReturn<OpenOrder?> { c -> NetworkFuturesClient.instance.cancelOrder(symbol, it.orderId ?: 0L, recvWindow, c) }
                    }
                    existingOrderTakeProfit?.let {
                        suspendCoroutineUninterceptedOrReturn<OpenOrder?> { c -> NetworkFuturesClient.instance.cancelOrder(symbol, it.orderId ?: 0L, recvWindow, c) }
                    }

                    // With both prices zero the result is an empty list, which the collector
                    // treats as success, so it only removes the old orders.
                    if (takeProfitStopPrice == 0.0 && stopLossStopPrice == 0.0) {
                        send(arrayListOf<OpenOrder>())
                        return@withContext
                    }

                    // The trigger orders close the position, so they go on the opposite side; any
                    // other side gives an empty string.
                    val oppositeSide = when (side){
                        "BUY" -> "SELL"
                        "SELL" -> "BUY"
                        else -> ""
                    }

                    var takeProfit = takeProfitStopPrice.toString()
                    // Double text can be scientific, such as "1.0E-5"; BigDecimal turns it into
                    // the plain form "0.000010".
                    takeProfit = if (takeProfit.contains("E")) BigDecimal.valueOf(
                        takeProfitStopPrice
                    ).toPlainString() else takeProfit

                    var stopLoss = stopLossStopPrice.toString()
                    stopLoss = if (stopLoss.contains("E")) BigDecimal.valueOf(
                        stopLossStopPrice
                    ).toPlainString() else stopLoss

                    val takeProfitParams = mapOf(
                        "symbol" to symbol,
                        "side" to oppositeSide,
                        "type" to "TAKE_PROFIT_MARKET",
                        "stopPrice" to takeProfit,
                        "timeInForce" to "GTE_GTC",
                        "closePosition" to "true",
                        "workingType" to "CONTRACT_PRICE"
                    )

                    val stopLossParams = mapOf(
                        "symbol" to symbol,
                        "side" to oppositeSide,
                        "type" to "STOP_MARKET",
                        "stopPrice" to stopLoss,
                        "timeInForce" to "GTE_GTC",
                        "closePosition" to "true",
                        "workingType" to "CONTRACT_PRICE"
                    )

                    // Both positive gives two orders, a positive take-profit alone gives one, and
                    // any other case sends the stop-loss order.
                    val params = when {
                        takeProfitStopPrice > 0.0 && stopLossStopPrice > 0.0 -> listOf(takeProfitParams, stopLossParams)
                        takeProfitStopPrice > 0.0 -> listOf(takeProfitParams)
                        else -> listOf(stopLossParams)
                    }

                    // The parameter maps become a JSON array string; only the signed query
                    // URL-encodes it.
                    val batchOrders = JSONArray(params).toString()
                    val timestamp = GeneralHelper.getServerTimeMillis().toString()
                    val queryStr = "batchOrders=${Uri.encode(batchOrders)}&timestamp=$timestamp&recvWindow=$recvWindow"

                    val sigData = SharedPrefUtil.getFuturesApiKeySecret()
                    val signature =
                        GeneralHelper.hmacSha256(queryStr, sigData?.second ?: "")

                    val response = NetworkFuturesClient.futuresService.placeBatchOrders(
                        sigData?.first ?: "",
                        batchOrders,
                        timestamp,
                        recvWindow.toString(),
                        signature
                    )
                    send(response)
                }
            }.catch { exception ->
                errorMessage.value = ErrorMessageMapper.INSTANCE.toMessage(mapError(exception), "updateActivePositionTPSL", null)
            }.collect { response ->
                val errorResponse = response.firstOrNull { it.errorMessage != null }
                if (errorResponse != null) {
                    errorMessage.value = errorResponse.errorMessage ?: "Failed to adjust TP/SL."
                    return@collect
                }
                successMessage.value = "Take Profit / Stop Loss updated"
                refreshOrderAndPositions(false)
            }
        }
    }

    /**
     * The signed text holds the same symbol, leverage, timestamp and window that are passed
     * separately to the call.
     */
    fun changeLeverage(symbol: String, leverage: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            channelFlow {
                val timeStamp = GeneralHelper.getServerTimeMillis()
                val recvWindow = helper.receivingWindow
                val params =
                    "symbol=$symbol&leverage=$leverage&timestamp=$timeStamp&recvWindow=$recvWindow"
                val sigData = SharedPrefUtil.getFuturesApiKeySecret()
                val signature =
                    GeneralHelper.hmacSha256(params, sigData?.second ?: "")
                val res = NetworkFuturesClient.futuresService.changeLeverage(
                    sigData?.first ?: "",
                    symbol,
                    leverage,
                    timeStamp,
                    recvWindow,
                    signature
                )
                send(res)
            }.catch { exception ->
                val e = mapError(exception)
                errorMessage.value =
                    ErrorMessageMapper.INSTANCE.toMessage(
                        e,
                        "changeLeverage", null
                    )
            }.collect {
                successMessage.value = "Leverage successfully updated for $symbol."
                refreshOrderAndPositions(false)
            }
        }
    }

    /**
     * Returns a plain Throwable whose message is shown to the user; with no message, the text is
     * empty.
     */
    fun mapError(e: Throwable): Throwable {
        val msg = e.message ?: ""
        var error: Throwable = Throwable(msg)

        (e as? HttpException)?.response()?.errorBody()?.run {
            try {
                val errorObj = GsonProvider.gson.fromJson(string(), ChangeMarginResponse::class.java)
                val code = errorObj.code
                error =
                    when (code) {
                        400 ->
                            Throwable(ObderenApplication.string(R.string.err_futures_400))
                        424 -> Throwable(
                            ObderenApplication.string(
                                R.string.err_futures_424
                            )
                        )
                        500 -> Throwable(ObderenApplication.string(R.string.server_error))
                        else -> Throwable(errorObj.msg)
                    }
            } catch (e0: Exception) {
                // When the body cannot be parsed, the error built from the original message is
                // kept.
                e0.printStackTrace()
            }
        }
        return error
    }


}
