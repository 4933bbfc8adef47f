/*
 * Keeps two in-memory ticker lists, primary and secondary, and publishes filtered copies of them
 * through LiveData objects borrowed from dataSource. refreshMarketPair rebuilds the primary list
 * from stored spot instruments on the IO dispatcher and then sets isRefreshed.
 * updateInstrumentList filters one of the lists by a tab name and posts the result to the matching
 * LiveData. The Rx subscriptions, held in disposables, rebuild a list only while it is still
 * empty. The filter reads whichever list was last assigned, so it shows rows only after that list
 * has been filled.
 */
package app.instrument.market

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.model.MarketTicker
import app.activities.DisposableViewModel
import app.client.RxBus
import app.event.BinanceLevel1Event
import app.event.Level1SummaryEvent
import app.dispatch4.FilterApplyRunnable
import app.events2.AppEventsUtility
import app.instrument.InstrumentService
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.google.common.collect.Collections2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import common.buildPositionDisplay
import helpers.instrumentPair
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class MarketViewModel(val dataSource: PortfolioViewModel) : DisposableViewModel() {
    /**
     * Holds the latest filter job, which updateInstrumentList cancels before starting a new one so
     * an older filter cannot post its result after a newer one.
     */
    var updateJob: Job? = null
    /**
     * Compared with 2 before an empty USDS/USDF filter schedules a retry, and reset to 0 whenever
     * a filter returns rows or uses another tab.
     */
    var retryCount = 0
    var primaryInstruments = ArrayList<MarketTicker>()
    var secondaryInstruments = ArrayList<MarketTicker>()
    /**
     * These LiveData objects belong to dataSource, so the filtered lists written here reach anyone
     * observing dataSource.
     */
    val primaryInstrumentsLive = dataSource.historyLiveData
    val secondaryInstrumentsLive = dataSource.transactionLiveData
    val isLoading = MutableLiveData<Boolean>()
    val isRefreshed = MutableLiveData<Boolean>()
    val instrumentEvents = InstrumentService()

    fun refreshMarketPair() {
        viewModelScope
            .launch(Dispatchers.Main) {
                // The flow sends a single list and then completes; collect runs on Main, so it is
                // allowed to set LiveData.value directly.
                channelFlow {
                    withContext(Dispatchers.IO) {
                        val list = SharedPrefs.getSpotInstruments()
                            .mapNotNull { buildPositionDisplay(it, false) }
                        send(list)
                    }
                }.catch { throwable ->
                    AppEventsUtility.logException(throwable, "refreshMarketPair")
                }
                .collect { marketTicker ->
                    this@MarketViewModel.primaryInstruments = ArrayList(marketTicker)
                    // This is set only after a successful load; if an exception occurs, catch logs
                    // it and nothing is emitted.
                    isRefreshed.value = true
                }
        }
    }


    fun updateInstrumentList(
        filter: String, isPrimary: Boolean
    ) {
        updateJob?.cancel()
        updateJob = viewModelScope.launch(Dispatchers.Main) {
            channelFlow {
                withContext(Dispatchers.IO) {
                    // The list is read on the IO thread when the job runs, so it reflects the most
                    // recent refresh.
                    val instrumentList =
                        if (isPrimary) primaryInstruments else secondaryInstruments
                    val list = ArrayList<MarketTicker>()
                    when (filter) {
                        "Favorite" -> {
                            // Tickers are matched by instrumentId and kept only on the first
                            // occurrence of each id; a null or empty favourites list gives an
                            // empty result.
                            val listFav = SharedPrefUtil.getFavoriteInstruments()
                            if (!listFav.isNullOrEmpty()) {
                                list.addAll(ArrayList(Collections2.filter(instrumentList) {
                                    listFav.contains(
                                        it.instrument.instrumentId
                                    )
                                }).distinctBy {
                                    it.instrument.instrumentId
                                })
                            }
                        }
                        "Favorite_Futures" -> {
                            val listFavFutures = SharedPrefUtil.getFavoriteFuturesInstruments()
                            if (!listFavFutures.isNullOrEmpty()) {
                                list.addAll(
                                    instrumentList.filter {
                                        // The key joins the two symbols, so "BTC" and "USDT" match
                                        // the stored entry "BTCUSDT".
                                        listFavFutures.contains(
                                            it.instProduct1Symbol + it.instProduct2Symbol
                                        )
                                    }
                                        .distinctBy { it.instProduct1Symbol + it.instProduct2Symbol })
                            }
                        }
                        else -> {
                            list.addAll(
                                instrumentList.filter {
                                    // For example, the filter "usdt" keeps primary tickers whose
                                    // product2Symbol is "USDT", ignoring case; the secondary list
                                    // is only deduplicated.
                                    if (isPrimary) it.instrument.product2Symbol.equals(filter, true) else true
                                }
                                    .distinctBy {
                                        it.instrument.instrumentPair()
                                    })
                        }
                    }

                    // An empty USDS/USDF result schedules another update shortly after
                    if (list.isEmpty() &&
                        (filter == "USDS" || filter == "USDF")
                    ) {
                        // A FilterApplyRunnable is scheduled to run on the main thread 500 ms
                        // later, while the empty list is still sent right away.
                        if (retryCount < 2) {
                            AndroidSchedulers.mainThread()
                                .scheduleDirect(
                                    FilterApplyRunnable(
                                        this@MarketViewModel,
                                        filter, isPrimary, 1
                                    ), 500L, TimeUnit.MILLISECONDS
                                )
                        }
                    } else {
                        retryCount = 0
                    }

                    send(list)
                }
            }.catch { throwable ->
                AppEventsUtility.logException(throwable, "updateInstrumentList")
            }.collect { marketTicker ->
                if (isPrimary){
                    // The result goes to the LiveData that matches the list it was filtered from.
                    primaryInstrumentsLive.value = (marketTicker)
                }else{
                    secondaryInstrumentsLive.value = marketTicker
                }

            }
        }
    }

    /**
     * Builds the spot rows on a level-1 summary while there are none yet (as onVisibilityChanged
     * does); after that the fragment's price loop updates the rows in place, so a sort the user
     * chose is not undone by every summary.
     */
    fun subscribeSpotLevel1() {
        // The handler checks the list on every summary event but rebuilds only while it is empty.
        disposables.add(RxBus.listen(Level1SummaryEvent::class.java).subscribe { if (primaryInstruments.isEmpty()) refreshMarketPair() })
    }

    /**
     * Builds the futures rows on the futures socket's tickers while there are none yet, as for
     * spot: the job ends by setting isLoading, which makes the fragment re-filter the shown list,
     * so a rebuild on every tick (each second) put the spot rows back to their first prices and
     * source order; the fragment's price loops update the rows in place.
     */
    fun subscribeFuturesLevel1() {
        disposables.add(RxBus.listen(BinanceLevel1Event::class.java).subscribe {
            // InitMarketPairsJob runs on Main within viewModelScope, so it is cancelled when the
            // view model is cleared.
            if (secondaryInstruments.isEmpty()) viewModelScope.launch(Dispatchers.Main) { InitMarketPairsJob(this@MarketViewModel).run() }
        })
    }

    /**
     * Adds no cleanup beyond what the superclass does.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
