/*
 * Moves level-1 summary entries into preferences, then builds the spot ticker list from the stored
 * spot instruments on the IO dispatcher and emits it once through a channel flow. The collector
 * puts a copy of the list on the view model, caches it as JSON, then sets isRefreshed to true. An
 * exception raised before the emit is logged, and the collector then receives nothing, so
 * isRefreshed keeps its old value.
 */
package app.instrument.market

import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import utils.MiscUtils
import app.events2.AppEventsUtility
import app.account.model.MarketTicker
import common.buildPositionDisplay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class InitMarketPairsCoroutine(private val marketViewModel: MarketViewModel) {

    suspend fun invoke() {
        return channelFlow<List<MarketTicker>> {
            withContext(Dispatchers.IO) {

                marketViewModel
                    .instrumentEvents
                    .getLevel1Summary()
                    .forEach {
                        SharedPrefUtil.putLevel1Update(it)
                    }

                val instruments = mutableListOf<MarketTicker>()
                SharedPrefs.getSpotInstruments().forEach {
                    // Instruments for which buildPositionDisplay returns null are skipped, so the
                    // list can be shorter than the stored spot instruments.
                    buildPositionDisplay(it, false)?.let {
                        instruments.add(it)
                    }
                }
                send(instruments)
            }
        }
            .catch { e ->
                AppEventsUtility.logException(e, "initMarketPairs")
            }
            .collectLatest {
                marketViewModel.primaryInstruments = ArrayList(it)
                getMarketPairsSpot(marketViewModel.primaryInstruments)
                marketViewModel.isRefreshed.value = true
            }
    }

    private fun getMarketPairsSpot(pairs: MutableList<MarketTicker>) {
        // The check against true means the JSON is written when the flag is false or null; an
        // empty list is never written, so any earlier cached value stays.
        if (SharedPrefUtil.isTorveLioState() != true) {
            if (pairs.isNotEmpty()) {
                var pairsJSON = MiscUtils.GsonInstance.toJson(pairs)
                SharedPrefUtil.putString("market_pairs_spot", pairsJSON)
            }
        }

    }
}
