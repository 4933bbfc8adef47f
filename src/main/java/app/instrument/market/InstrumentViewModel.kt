/*
 * Backs the market screens by feeding LiveData that a shared PortfolioViewModel owns, plus a few
 * LiveData fields of its own for the coin screen. subscribeToUpdates replaces the state's futures
 * and spot lists from RxBus events and passes InstrumentService stream items only when they match
 * selectedInstrument. It then starts a main-thread coroutine that rebuilds a spot order book each
 * second from the stored book and level-1 data of the instrument in selectedAccount. The favorite
 * methods update local storage first, then send the whole list to the server and publish a refresh
 * event.
 */
package app.instrument.market

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.model.Instrument
import app.account.model.OrderBookUpdate
import app.activities.DisposableViewModel
import app.api.model.KeyValueKyc
import app.api.model.SetUserConfig
import app.event.BinanceLevel1Event
import app.event.MarkPriceEvent
import app.event.MarketFavoriteRefreshEvent
import app.instrument.InstrumentService
import app.model2.InstrumentBinance
import app.network2.AlphaPointClient
import app.network2.ExchangeApi
import app.account.model.Level1UpdateEvent
import com.obderen.android.core.data.SharedPrefs
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.client.RxBus
import app.client.SocketClient
import org.koin.java.KoinJavaComponent
import com.obderen.android.core.data.SharedPrefUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * Most LiveData below are aliases of the state's fields, so anything else holding the same
 * PortfolioViewModel sees the same writes.
 */
class InstrumentViewModel(
    val state: PortfolioViewModel,
    val spotCalculator: PortfolioCalculator,
) : DisposableViewModel() {

    val futuresLiveData = this.state.positionListLiveData
    val spotInstrumentsLiveData = this.state.assetListLiveData

    val selectedFutures = this.state.selectedAssetLiveData

    val selectedOrder = this.state.summaryLiveData
    val selectedSpot = this.state.selectedWalletLiveData
    val orderBookLiveData = this.state.sortLiveData
    /**
     * Only stream items whose symbol equals this instrument's symbol reach selectedFutures,
     * selectedSpot and selectedOrder; while it is null, only items with a null symbol pass.
     */
    var selectedInstrument: InstrumentBinance? = null

    val spotInstrumentLiveData = this.state.assetsLiveData

    val selectedAccount = this.state.walletsLiveData

    val buyOrdersLiveData = this.state.balanceLiveData
    val sellOrdersLiveData = this.state.filterLiveData

    val accountsLiveData = MutableLiveData<List<Instrument>>()

    /**
     * The coin screen's state (CryptoFragment; was missing, written from its calls): the coin's
     * instrument priced in the selected fiat, that instrument's last stored level-1 update and the
     * spot pairs the coin trades in.
     */
    val instrument = MutableLiveData<Instrument>()

    /** Whether the futures chart is shown expanded (set by FuturesChartFragment's expand tap, FragmentClickListener kind 18; written from that caller only). */
    var expanded = false
    val levelOneUpdate = MutableLiveData<Level1UpdateEvent>()
    val tradingPairs = MutableLiveData<List<Instrument>>()

    /** The coin's instrument in the selected fiat, else in the region's quote, else its first instrument; null when none is stored. */
    fun getInstrumentByProduct(position: app.account.model.AccountPosition): Instrument? =
        SharedPrefs.getInstrumentBySymbols(position.productSymbol, SharedPrefs.getSelectedFiat()?.product)
            ?: SharedPrefs.getInstrumentBySymbol(position.productSymbol)
            ?: SharedPrefs.getInstruments().firstOrNull { it.product1Symbol == position.productSymbol }

    /** Publishes the coin's pairs and instrument from the stored instrument list. */
    fun loadInstruments(position: app.account.model.AccountPosition) {
        // A pair matches when the coin is either its first or its second product, so the list
        // holds pairs where the coin is quoted as well as traded.
        tradingPairs.value = SharedPrefs.getInstruments().filter {
            it.product1Symbol == position.productSymbol || it.product2Symbol == position.productSymbol
        }
        // If no instrument is found, instrument and levelOneUpdate keep their old values; the
        // level-1 value is published only when one is stored for that instrument id.
        getInstrumentByProduct(position)?.let { found ->
            instrument.value = found
            SharedPrefUtil.getLevel1Update(found.instrumentId)?.let { levelOneUpdate.value = it }
        }
    }

    /**
     * Holds the stream subscriptions from subscribeToUpdates; it is cleared at the start of each
     * call so that calling again does not add a second set of subscriptions.
     */
    var disposables5 = CompositeDisposable()

    /**
     * Disposed in onCleared, so the subscriptions added to it end with the ViewModel.
     */
    var spotDisposables = CompositeDisposable()

    /** The RxBus subscriptions SetSpotInstrumentCoroutine adds for the selected spot instrument. */
    val compositeDisposable: CompositeDisposable get() = spotDisposables

    /** Sends the spot order book subscriptions on the public socket, whose answers fill the book (Level2Event). */
    val socketClient = app.network.ApiClient()

    /**
     * Cancelled before each relaunch in subscribeToSpot, so at most one polling loop feeds the
     * order-book LiveData.
     */
    var spotJob: Job? = null
    val dataMapper = InstrumentService()

    override fun onCleared() {
        spotDisposables.dispose()
        super.onCleared()
    }

    /**
     * Matches the symbol ignoring case and returns null when no stored futures instrument has it.
     */
    fun findInstrument(symbol: String) =
        SharedPrefUtil.instrumentFutures.find { it.symbol.equals(symbol, true) }

    /**
     * Returns 0.0 when the symbol is null, when no asset has it, or when its lastPrice does not
     * parse; state.assets is replaced by each BinanceLevel1Event.
     */
    fun getInstrumentPrice(symbol: String?): Double {
        if (symbol == null) return 0.0
        val binanceInstrument = this.state.assets.find { it.symbol == symbol }
        return binanceInstrument?.lastPrice?.toDoubleOrNull() ?: 0.0
    }

    /**
     * Same fallbacks as getInstrumentPrice, but reads markPrice from the positions that each
     * MarkPriceEvent replaces.
     */
    fun getFuturePrice(symbol: String?): Double {
        if (symbol == null) return 0.0
        val position = this.state.positions.find { it.symbol == symbol }
        return position?.markPrice?.toDoubleOrNull() ?: 0.0
    }

    /**
     * Every stream is observed on the main thread because the handlers assign LiveData.value,
     * which must be set on the main thread.
     */
    fun subscribeToUpdates() {
        disposables5.clear()

        // The list is copied into a new ArrayList before it is stored and published.
        RxBus.listen(MarkPriceEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                this.state.positions = ArrayList(it.data)
                futuresLiveData.value = this.state.positions
            })
            .addTo(disposables5)

        RxBus.listen(BinanceLevel1Event::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                this.state.assets = ArrayList(it.data)
                spotInstrumentsLiveData.value = this.state.assets
            })
            .addTo(disposables5)

        dataMapper.singleMarkPrices()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                if (it.symbol == selectedInstrument?.symbol) {
                    selectedFutures.value = it
                }
            })
            .addTo(disposables5)

        dataMapper.lastPrices()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                if (it.symbol == selectedInstrument?.symbol) {
                    selectedSpot.value = it
                }
            })
            .addTo(disposables5)

        dataMapper.bookTickers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                if (it.symbol == selectedInstrument?.symbol) {
                    selectedOrder.value = it
                }
            })
            .addTo(disposables5)

        dataMapper.orderBooks()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {}, onNext = {
                // skip books whose first entry has a zero price
                if (it.first.firstOrNull()?.price?.toDoubleOrNull() != 0.0) {
                    orderBookLiveData.value = it
                }
            })
            .addTo(disposables5)

        // Ties these subscriptions to the base class's disposables as well.
        disposables5.addTo(disposables)

        // Posts the spot loop to the main thread rather than starting it inside this call.
        AndroidSchedulers.mainThread().scheduleDirect { subscribeToSpot() }
    }

    fun subscribeToSpot() {
        spotJob?.cancel()
        // On any error the loop waits a second and calls subscribeToSpot again, which cancels this
        // job and starts a fresh one.
        spotJob = viewModelScope.launch(Dispatchers.Main) {
            spotPrices()
                .catch {
                    delay(1000)
                    subscribeToSpot()
                }
                .collect {
                    // The first value emitted is the (bids, asks) pair and goes to
                    // sellOrdersLiveData; the second is the level-1 data, which may be null.
                    sellOrdersLiveData.value = it.first
                    buyOrdersLiveData.value = it.second
                }
        }
    }

    // Polls the selected instrument's order book and level 1 data once a second.
    private fun spotPrices() = channelFlow {
        // Runs until the collecting job is cancelled and waits a second after each pass, including
        // passes where no account is selected.
        while (true) {
            val account = selectedAccount.value
            if (account != null) {
                val instrumentId = account.instrumentId
                // The stored book for the instrument, or an empty list if none is stored.
                val orders = SharedPrefUtil.orderBooks[instrumentId] ?: emptyList()
                var ticker = SharedPrefUtil.getLevel1Update(account.instrumentId)
                // Level-1 data whose best bid or best offer is exactly zero counts as missing and
                // is fetched again.
                if (ticker == null || ticker.bestBid.compareTo(BigDecimal.ZERO) == 0 || ticker.bestOffer.compareTo(BigDecimal.ZERO) == 0)
                    ticker = null
                if (ticker == null) {
                    // Calls the continuation-style fetchInstrument with this coroutine's
                    // continuation; a non-null result is stored for later passes.
                    val level1Snapshot = suspendCoroutineUninterceptedOrReturn { AlphaPointClient.INSTANCE.fetchInstrument(instrumentId, it) } as Level1UpdateEvent?
                    level1Snapshot?.let {
                        SharedPrefUtil.putLevel1Update(level1Snapshot)
                    }
                    ticker = level1Snapshot
                }

                val book: Pair<List<OrderBookUpdate>, List<OrderBookUpdate>> = if (ticker != null) {
                    val bestBid = ticker.bestBid.toDouble()
                    val bestOffer = ticker.bestOffer.toDouble()
                    // Keeps bids at or below the best bid and asks at or above the best offer.
                    // Commas are removed first, so "1,234.5" compares as 1234.5; an unparsable
                    // price counts as 0.0. distinctBy keeps the first entry for each price string.
                    var bids: List<OrderBookUpdate> = orders
                        .filter { it.side == 0 && (it.price.replace(",", "").toDoubleOrNull() ?: 0.0) <= bestBid }
                        .distinctBy { it.price }
                    var asks: List<OrderBookUpdate> = orders
                        .filter { it.side == 1 && (it.price.replace(",", "").toDoubleOrNull() ?: 0.0) >= bestOffer }
                        .distinctBy { it.price }
                    // pad sides that have fewer than 14 levels
                    if (asks.size < 14) asks = spotCalculator.filterByType(instrumentId, asks, 1)
                    if (bids.size < 14) bids = spotCalculator.filterByType(instrumentId, bids, 0)
                    val sortedAsks = asks.sortedBy { it.price.replace(",", "").toDoubleOrNull() }
                    // Bids are sorted high to low and asks low to high, so the best level comes
                    // first on each side; each side is then cut to 14 levels.
                    val topBids = bids.sortedByDescending { it.price.replace(",", "").toDoubleOrNull() }.take(14)
                    val topAsks = sortedAsks.take(14)
                    // Stores the displayed bid and ask levels on the calculator.
                    spotCalculator.assets = topBids
                    spotCalculator.positions = topAsks
                    val firstBid = topBids.firstOrNull()?.price?.let { it.replace(",", "").toDouble() }
                    // The book is blanked only when neither top level matches the ticker. For
                    // example, with best bid 100 and best offer 101, a top bid of 99.5 with a top
                    // ask of 101 still keeps the book. An empty side gives null, which never
                    // equals a price.
                    if (firstBid != bestBid &&
                        topAsks.firstOrNull()?.price?.let { it.replace(",", "").toDouble() } != bestOffer
                    ) {
                        Pair(emptyList(), emptyList())
                    } else {
                        // Each level is copied with the result of percentOf for its quantity and
                        // its side's total quantity.
                        val bidTotal = topBids.sumOf { it.quantity }
                        val bidList = topBids.map {
                            OrderBookUpdate.copy(it, spotCalculator.percentOf(bidTotal, it.quantity))
                        }
                        val askTotal = topAsks.sumOf { it.quantity }
                        val askList = topAsks.map {
                            OrderBookUpdate.copy(it, spotCalculator.percentOf(askTotal, it.quantity))
                        }
                        Pair(bidList, askList)
                    }
                } else {
                    Pair(emptyList(), emptyList())
                }

                // one side is empty although orders exist: refresh level 1 data
                if ((book.first.isEmpty() || book.second.isEmpty()) && orders.isNotEmpty()) {
                    val level1Snapshot = suspendCoroutineUninterceptedOrReturn { AlphaPointClient.INSTANCE.fetchInstrument(instrumentId, it) } as Level1UpdateEvent?
                    level1Snapshot?.let {
                        SharedPrefUtil.putLevel1Update(level1Snapshot)
                    }
                    ticker = level1Snapshot
                }
                // Sends only while an account is selected, so nothing is emitted while
                // selectedAccount is null.
                send(Pair(book, ticker))
            }
            delay(1000)
        }
    }

    fun saveFavoriteInstrument(symbol: String?, checked: Boolean) {
        // The local favorite list changes even when there is no user info; in that case the method
        // returns before sending to the server or publishing the refresh event.
        SharedPrefUtil.updateFavoriteFuturesInstrument(symbol, checked)
        val user = SharedPrefs.getUserInfo() ?: return
        val keyValueKycList = ArrayList<KeyValueKyc>()
        // Sent as "[]" when the local list is null.
        keyValueKycList.add(KeyValueKyc("favoriteInstruments_Futures", "[]"))
        val favoriteInstruments = SharedPrefUtil.getFavoriteFuturesInstruments()
        if (favoriteInstruments != null) {
            // Builds the list without quotes: favorites BTCUSDT and ETHUSDT give
            // "[BTCUSDT,ETHUSDT]". The trailing comma is removed before the brackets are added.
            var arrayString = StringBuilder()
            for (instrument in favoriteInstruments)
                arrayString.append(instrument).append(",")
            if (arrayString.isNotEmpty()) {
                arrayString = java.lang.StringBuilder(
                    arrayString.substring(
                        0, arrayString.length - 1
                    )
                )
            }
            arrayString = java.lang.StringBuilder("[$arrayString]")
            keyValueKycList[0] =
                KeyValueKyc("favoriteInstruments_Futures", arrayString.toString())
        }
        // A missing user id is sent as -1 and a missing name as an empty string.
        val setUserConfig = SetUserConfig(user.userId ?: -1, user.userName ?: "", keyValueKycList)
        // The request runs on the io scheduler, and any error is only printed.
        AlphaPointClient.INSTANCE.createRestAdapter(true).create(ExchangeApi::class.java).setUserConfig(setUserConfig)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() })
            .addTo(disposables)
        // Published right after the request is started, not after it finishes, so listeners may
        // read the local list before the server has it.
        RxBus.publisher.onNext(MarketFavoriteRefreshEvent())
    }

    fun saveFavoriteInstrumentId(favoriteInstrumentId: Int?, checked: Boolean) {
        // A null id is stored as -1.
        SharedPrefUtil.updateFavoriteInstrument(favoriteInstrumentId ?: -1, checked)
        val user = SharedPrefs.getUserInfo() ?: return
        val keyValueKycList = ArrayList<KeyValueKyc>()
        keyValueKycList.add(KeyValueKyc("favoriteInstrumentsID", "[]"))
        val favoriteInstruments = SharedPrefUtil.getFavoriteInstruments()
        if (favoriteInstruments != null) {
            var arrayString = StringBuilder()
            for (instrument in favoriteInstruments)
                // Each id is converted with toInt before it is appended, so ids 5 and 17 are sent
                // as "[5,17]".
                arrayString.append(instrument.toInt()).append(",")
            if (arrayString.isNotEmpty()) {
                arrayString = java.lang.StringBuilder(
                    arrayString.substring(
                        0, arrayString.length - 1
                    )
                )
            }
            arrayString = java.lang.StringBuilder("[$arrayString]")
            keyValueKycList[0] = KeyValueKyc("favoriteInstrumentsID", arrayString.toString())
        }
        val setUserConfig = SetUserConfig(user.userId ?: -1, user.userName ?: "", keyValueKycList)
        AlphaPointClient.INSTANCE.createRestAdapter(true).create(ExchangeApi::class.java).setUserConfig(setUserConfig)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() })
            .addTo(disposables)
        RxBus.publisher.onNext(MarketFavoriteRefreshEvent())
    }

    /**
     * Opens the spot order form on [instrument] for a buy (side 0): the form reads the selected
     * side and instrument, and the order book follows the instrument.
     */
    fun setInstrumentForFutureBuy(instrument: Instrument) = setInstrumentForTrade(instrument, 0)

    /** As [setInstrumentForFutureBuy], for a sell (side 1). */
    fun setInstrumentForFutureSell(instrument: Instrument) = setInstrumentForTrade(instrument, 1)

    /**
     * Side and instrument are saved before the coroutine is launched, so
     * SetSpotInstrumentCoroutine starts after both are stored.
     */
    private fun setInstrumentForTrade(instrument: Instrument, side: Int) {
        SharedPrefs.setSelectedSide(side)
        SharedPrefs.setSelectedInstrument(instrument)
        viewModelScope.launch { SetSpotInstrumentCoroutine(this@InstrumentViewModel, instrument).invoke() }
    }

    /** Argument names of the spot order form: its market and order price, as text. */
    object BundleKey {
        /**
         * Keys for the order form's arguments.
         */
        const val MARKET_PRICE = "marketPrice"
        const val TRADE_PRICE = "tradePrice"
    }
}
