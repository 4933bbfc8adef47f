/*
 * Finds the long order whose symbol matches the selected asset's symbol, republishes the stored
 * future data and posts the match, if any, as the current positions. Lookup failures become an
 * error message instead.
 */
package app.future.trading

import app.client.ErrorMessageMapper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest

class FutureTradingSendLastValues(private val viewModel: FutureTradingViewModel) {

    suspend fun sendLastValues() {
        channelFlow {
            send(viewModel.assetRepository.futureData.longOrders.find { position ->
                position.symbol == viewModel.portfolio.assetsLiveData.value?.symbol
            })
        }.catch {
            // catch only sees failures thrown in the lookup block above, not failures in the
            // collector below.
            viewModel.errorMessage.value =
                ErrorMessageMapper.INSTANCE.toMessage(
                    it, "fetchFuturePositions", null
                )
        }.collectLatest {
            // republish the stored positions, then the one matching the selected instrument
            val sessionStore = viewModel.assetRepository
            sessionStore.futureLiveData.value = sessionStore.futureData
            // With no match, positions keeps its previous value, while futureLiveData is still
            // republished above.
            it?.let { viewModel.positions.value = it }
        }
    }
}
