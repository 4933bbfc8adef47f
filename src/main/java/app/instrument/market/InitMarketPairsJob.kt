package app.instrument.market

import common.buildPositionDisplay
import common.isUsdtPerpetual
import app.account.model.MarketTicker
import app.events2.AppEventsUtility
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import json.GsonProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

class InitMarketPairsJob(private val viewModel: MarketViewModel) {

    suspend fun run() {
        initMarketPairs().unwrappedCollect()
    }

    private suspend fun initMarketPairs(
    ): Flow<ArrayList<MarketTicker>> = channelFlow {
        // Run the work on a background dispatcher.
        withContext(Dispatchers.IO) {

            // (a) Filter perpetual futures.
            val filtered = SharedPrefUtil.futuresMarkets.values
                .filter { f ->
                    f.futuresData?.let { isUsdtPerpetual(it) } == true
                }

            // (b) Map to displayable positions.
            val mapped = filtered.mapNotNull {
                buildPositionDisplay(it, true)
            }

            // (c) Sort alphabetically.
            val list = ArrayList<MarketTicker>()
            // Sorting before reordering keeps the leftover items alphabetical.
            val secondary = mapped.sortedBy { it.instProduct1Symbol }.toMutableList()

            // (d) Move instruments named in the saved order to their positions.
            SharedPrefs.getProductConfig()?.futuresInstruments?.forEach { futures ->
                futures.instruments?.forEachIndexed { index, inst ->
                    secondary.firstOrNull {
                        "${it.instProduct1Symbol}${it.instProduct2Symbol}".equals(
                            inst, true
                        )
                    }?.let { matched ->
                        list.add(index.coerceAtMost(list.size), matched)
                        // Removing the match keeps it from being appended again in step (e), so a
                        // name repeated in the saved order is placed only once.
                        secondary.remove(matched)
                    }
                }
            }

            // (e) Append the leftover items.
            list.addAll(secondary)

            // (f) Emit the final list (or empty list if none).
            send(list)
        }
    }.catch {
        // After a failure nothing is emitted, so the collector never runs and isLoading is not
        // set.
        AppEventsUtility.logException(it, "initMarketPairs")

    }

    private suspend fun Flow<ArrayList<MarketTicker>>.unwrappedCollect(
    ) {
        collect { mockList ->
            viewModel.secondaryInstruments = ArrayList(mockList)
            // If mock trade is off and we have data, cache it
            if (SharedPrefUtil.isTorveLioState() != true && mockList.isNotEmpty()) {
                // Only a non-empty list is cached, and only when mock trade state is not true.
                SharedPrefUtil.putString("market_pairs_future", GsonProvider.gson.toJson(mockList))
            }
            viewModel.isLoading.postValue(true)
        }
    }
}
