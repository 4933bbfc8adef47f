package app.instrument

import app.account.model.Level1UpdateEvent
import app.account.model.OrderBookUpdate
import app.binance.FuturesViewModel
import app.client.RxBus
import app.event.BookTickerFuturesEvent
import app.event.LastPriceEvent2
import app.event.OrderBookFuturesEvent
import app.event.SingleMarkPriceEvent
import app.model2.BookTicker
import app.model2.InstrumentBinance
import app.model2.MarkPrice
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import app.network.ApiClient as BaseService
import com.google.gson.JsonObject
import json.GsonProvider

class InstrumentService : BaseService() {
    private var alphaPointApi: InstrumentApi = BaseService.createApi(this, false, false, false, 6, null).create(InstrumentApi::class.java)
    private var binanceApi: InstrumentApi = createClient("https://fapi.binance.com/").create(
        InstrumentApi::class.java,
    )

    /**
     * Parses every returned string into a Level1UpdateEvent with Gson, so one malformed entry
     * throws and fails the whole call.
     */
    suspend fun getLevel1Summary(): List<Level1UpdateEvent> {
        return alphaPointApi.getLevel1Summary(
            JsonObject().apply {
                addProperty("OMSId", 1)
            },
        ).map {
            // Each summary entry arrives as a raw JSON string
            GsonProvider.gson.fromJson(
                it,
                Level1UpdateEvent::class.java,
            )
        }
    }

    /** The futures socket's mark price of one symbol, as it comes. */
    fun singleMarkPrices(): Observable<MarkPrice> = RxBus.listen(SingleMarkPriceEvent::class.java).map { it.data }

    /** The futures socket's 24-hour ticker of one symbol. */
    fun lastPrices(): Observable<InstrumentBinance> = RxBus.listen(LastPriceEvent2::class.java).map { it.data }

    /** Best bid and ask, at most one a second (as FuturesViewModel takes them). */
    fun bookTickers(): Observable<BookTicker> =
        RxBus.listen(BookTickerFuturesEvent::class.java).throttleLatest(1000L, TimeUnit.MILLISECONDS).map { it.data }

    /** The futures order book as (bids, asks) rows of 14 levels each, at most one a second. */
    fun orderBooks(): Observable<Pair<List<OrderBookUpdate>, List<OrderBookUpdate>>> =
        RxBus.listen(OrderBookFuturesEvent::class.java).throttleLatest(1000L, TimeUnit.MILLISECONDS).map {
            @Suppress("UNCHECKED_CAST")
            Pair(
                (FuturesViewModel.toAllocations(null, it.data.bids) as List<OrderBookUpdate>).take(14),
                (FuturesViewModel.toAllocations(null, it.data.asks) as List<OrderBookUpdate>).take(14),
            )
        }
}
