/*
 * Recomputes the futures account snapshot from a balance, a position list and an order list, using
 * the repository's stored futureData for any argument passed as null. One flow block derives
 * everything. It sorts orders by updateTime and keeps positions with a nonzero amount. It attaches
 * matching TP/SL orders, then computes unrealized PnL, a maintenance-margin ratio, initial margin
 * and limit-order margin. It writes these into the account object and emits it with the position
 * for the currently shown symbol. Errors go to viewModel.errorMessage, and collect pushes
 * successful results to the LiveData holders.
 */
package app.future.trading

import app.client.ErrorMessageMapper
import app.model2.OpenOrder
import app.model2.Position2
import app.ui.widget.parseNumberOrZero
import com.obderen.android.core.data.SharedPrefUtil
import java.math.BigDecimal
import kotlin.math.abs
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class RefreshAssetCoroutine(
    private val balance: BigDecimal?,
    private val viewModel: FutureTradingViewModel,
    private val positions: ArrayList<Position2>?,
    private val orders: ArrayList<OpenOrder>?,
) {

    suspend fun refreshAsset() {
        // Map inputs to a single flow pipeline
        flow {
            // Snapshot
            val account = viewModel.assetRepository.futureData
            val accountMarginA = balance ?: account.marginA
            val accountLongOrders = positions ?: account.longOrders
            // Sorted ascending by updateTime, so each firstOrNull lookup below picks the oldest
            // matching order.
            val accountPositions =
                ArrayList((orders ?: account.positions).sortedBy { it.updateTime })
            val accountShortOrders =
                accountLongOrders
                    .filter { positions -> abs(parseNumberOrZero(positions.positionAmt)) > 0 }
                    .sortedBy { it.updateTime }
            // The list is new but holds the same position objects, so the mutations below also
            // change the entries in accountLongOrders.
            val shortOrdersCopy = ArrayList(accountShortOrders)

            // Attach TP/SL
            val takeProfitOrder = accountPositions.filter { it.type == "TAKE_PROFIT_MARKET" }
            val stopLossOrder = accountPositions.filter { it.type == "STOP_MARKET" }
            shortOrdersCopy.forEach { positions ->
                val side = if (parseNumberOrZero(positions.positionAmt) > 0) "BUY" else "SELL"
                val tpOrder = takeProfitOrder.firstOrNull {
                    it.symbol == positions.symbol && it.side != side && it.reduceOnly == true && it.timeInForce == "GTE_GTC"
                }
                val slOrder = stopLossOrder.firstOrNull {
                    it.symbol == positions.symbol && it.side != side && it.reduceOnly == true && it.timeInForce == "GTE_GTC"
                }
                positions.tpOrder = tpOrder
                positions.slOrder = slOrder
                // Left null when there is no matching order or its stopPrice does not parse.
                positions.takeProfitWhole = tpOrder?.stopPrice?.toDoubleOrNull()
                positions.stopLossWhole = slOrder?.stopPrice?.toDoubleOrNull()
            }

            // Unrealized PNL
            var ratio = shortOrdersCopy.sumOf {
                val v = viewModel.portfolio.getMarkPrice(it.symbol) - parseNumberOrZero(it.entryPrice)
                parseNumberOrZero(it.positionAmt) * v
            }
            // Passing through toString builds the BigDecimal from the double's short decimal text
            // rather than its exact binary value.
            var accountMarginB = BigDecimal(ratio.toString())
            val accountMarginE = accountMarginA.add(accountMarginB)
            // Accumulate ratio for maintenance margin
            val marginA = accountMarginE.toDouble()
            // Each position adds notional × mmr − cum from the bracket whose floor ≤ notional ≤
            // cap, and 0 if none matches. For example, notional 60000 with mmr 0.01 and cum 100
            // adds 500.
            val marginRate = shortOrdersCopy.sumOf {
                // notional value
                val currentNotional = abs(parseNumberOrZero(it.positionAmt)) * viewModel.portfolio.getMarkPrice(it.symbol)
                val leverageBrackets =
                    SharedPrefUtil.getBinanceLeverageBracket()?.second?.firstOrNull { position ->
                        position.symbol == it.symbol
                    }
                val bracket = leverageBrackets?.brackets?.firstOrNull { br ->
                    currentNotional >= (br.notionalFloor ?: 0.0) && currentNotional <= (br.notionalCap
                        ?: 0.0)
                }
                val mmr = bracket?.maintMarginRatio ?: 0.0
                val maintAmount = bracket?.cum ?: 0.0

                currentNotional * mmr - maintAmount
            }

            // For example, 500 over an equity of 10000 gives 5. Because this is double division,
            // an equity of 0 yields Infinity or NaN.
            val roe = (marginRate / marginA) * 100

            shortOrdersCopy.forEach {
                it.positionRisk = roe
            }
            val accountMarginD = BigDecimal(ratio.toString()).add(accountMarginA)

            // ratio is reused for the initial margin. A leverage that is missing or not an integer
            // counts as 1.
            ratio = shortOrdersCopy.sumOf {
                // initial margin: notional value / leverage
                val currentNotional = viewModel.portfolio.getMarkPrice(it.symbol)
                currentNotional * abs(parseNumberOrZero(it.positionAmt)) / (it.leverage?.toIntOrNull() ?: 1)
            }

            val limitOrders = accountPositions.filter {
                it.type?.lowercase() == "limit"
            }

            var orderMarginE = 0.0
            limitOrders.forEach {
                val value = (it.price?.toDoubleOrNull() ?: 0.0) *
                    (it.amount?.toDoubleOrNull() ?: 0.0)
                // Leverage comes from the first entry in accountLongOrders with the same symbol,
                // or 1.0 if there is none.
                val longPosition = accountLongOrders.firstOrNull { position -> position.symbol == it.symbol }
                orderMarginE += value / (longPosition?.leverage?.toDoubleOrNull() ?: 1.0)
            }
            // Clamped at zero. For example, D 1000 minus initial margin 700 minus order margin 400
            // gives 0, not −100.
            val marginE = maxOf(
                0.0, accountMarginD.toDouble() - ratio - orderMarginE
            )
            // Store the computed values in the account state; LiveData is updated in collect below
            account.marginA = accountMarginA
            account.longOrders = accountLongOrders
            account.marginB = accountMarginB
            account.shortOrders = shortOrdersCopy
            account.marginD = accountMarginD
            account.marginE = BigDecimal(marginE.toString())
            account.positions = accountPositions
            val marketSummary = viewModel.portfolio.assetsLiveData.value
            val selectedPosition =
                accountLongOrders.firstOrNull { it.symbol == marketSummary?.symbol }

            emit(Pair(account, selectedPosition))
        }
            // Report errors to the UI
            .catch { error ->
                viewModel.errorMessage.value = ErrorMessageMapper.INSTANCE.toMessage(error, "refreshAsset", null)
            }
            .collect { account ->
                viewModel.assetRepository.futureLiveData.value = account.first
                // When no position matches the shown symbol, viewModel.positions keeps its
                // previous value.
                account.second?.let {
                    viewModel.positions.value = it
                }
            }
    }
}
