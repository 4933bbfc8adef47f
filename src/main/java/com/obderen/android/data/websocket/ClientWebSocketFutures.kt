package com.obderen.android.data.websocket

import android.content.Context
import android.util.Log
import app.client.RxBus
import app.event.BinanceLevel1Event
import app.event.BookTickerFuturesEvent
import app.event.LastPriceEvent2
import app.event.MarkPriceEvent
import app.event.OrderBookFuturesEvent
import app.event.SingleMarkPriceEvent
import app.event.WsFuturesDisconnectEvent
import app.model2.BookTicker
import app.model2.InstrumentBinance
import app.model2.MarkPrice
import app.model2.OrderBookFutures
import utils.MiscUtils
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.google.gson.reflect.TypeToken
import model.stream.FuturesStream
import pm.j0_2
import pm.k0_2
import pm.l0_2
import pm.n0_2
import pm.o0_2
import java.io.IOException
import java.util.LinkedHashSet

object ClientWebSocketFutures {

    var socket: j0_2? = null
    /**
     * This is set only by the disconnect callback and cleared only by the connected callback.
     * Error callbacks leave it unchanged.
     */
    var disconnected = false
    /**
     * Insertion order is kept and a stream added twice is stored once. Entries are added only
     * after a send returns an id other than -1.
     */
    val subscribedStreams = LinkedHashSet<String>()

    init {
        try {
            val factory = n0_2()
            // connection timeout in milliseconds
            factory.c = 30000
            // verify the server's host name
            factory.d = true

            socket = factory
                .a("wss://fstream.binance.com/ws")
                .apply { a(SocketListener()) }
        } catch (e: IOException) {
            close()
            Log.d("WS_Binance", "creating WS failed")
            RxBus.publisher.d(WsFuturesDisconnectEvent(e.localizedMessage))
            e.printStackTrace()
        }
    }

    fun close() {
        Log.d("WS_Binance", "closing...")
        // disconnect, then keep a fresh copy of the socket
        socket = socket?.run {
            f()
            i()
        }
    }

    fun connect(context: Context) {
        // When the flavour has no futures, the socket is never connected.
        if (!context.resources.getBoolean(R.bool.has_futures)) return
        Log.d("WS_Binance", "connecting...")
        // connect on a fresh copy of the socket
        socket = socket?.i()?.apply {
            e()
        }
    }

    /**
     * For example, "BTCUSDT" gives "btcusdt@ticker", "btcusdt@bookTicker", "btcusdt@depth20" and
     * "btcusdt@markPrice".
     */
    fun buildStreams(symbol: String?) = arrayListOf(
        "${symbol?.lowercase()}@ticker",
        "${symbol?.lowercase()}@bookTicker",
        "${symbol?.lowercase()}@depth20",
        "${symbol?.lowercase()}@markPrice",
    )

    fun sendMessage(message: String): Long {
        // The sequence advances on every call, even when -1 is returned.
        val id = SharedPrefUtil.nextBinanceSequence()
        // nothing is sent while the socket is not open
        if (socket != null && socket?.h() == false) return -1
        Log.d("WS_Binance", "sending message:$message")
        socket?.k(message)

        return id
    }

    fun subscribe(symbol: String?) {
        // This id goes into the message itself. It is separate from the id that sendMessage draws
        // and returns.
        val id = SharedPrefUtil.nextBinanceSequence()
        val streams = buildStreams(symbol)
        val message = FuturesStream("SUBSCRIBE", streams, id)
        val json = MiscUtils.GsonInstance.h(message)
        if (sendMessage(json) != -1L)
            subscribedStreams.addAll(streams.toSet())
    }

    class SocketListener : k0_2() {

        // answers a ping with a pong frame
        override fun h(websocket: j0_2?, frame: o0_2) {
            // Every callback stores the instance it receives, so socket always follows the latest
            // one seen by the listener.
            socket = websocket
            websocket?.run {
                j(o0_2().apply {
                    a = true
                    e = 10
                })
            }
        }

        override fun i(websocket: j0_2?, frame: o0_2?) {
            socket = websocket
        }

        override fun C(websocket: j0_2?, cause: l0_2) {
            socket = websocket
            RxBus.publisher.d(WsFuturesDisconnectEvent(cause.localizedMessage))
            Log.e("Avery", "WS-CONNECTION : onError")
        }

        // connected
        override fun o(websocket: j0_2, headers: MutableMap<String, MutableList<String>>?) {
            // The UNSUBSCRIBE is sent before the SUBSCRIBE, so if both sends succeed, the
            // all-market streams end up in subscribedStreams.
            socket = websocket
            Log.d("WS_Binance", "connected")
            disconnected = false

            // Unsubscribe
            run {
                val id = SharedPrefUtil.nextBinanceSequence()
                val allMarketsOld = listOf(
                    "!ticker@arr",
                    "!markPrice@arr",
                )
                val messageAllMarketOld = FuturesStream("UNSUBSCRIBE", allMarketsOld, id)
                val jsonAllMarketOld = MiscUtils.GsonInstance.h(messageAllMarketOld)
                if (sendMessage(jsonAllMarketOld) != -1L)
                    subscribedStreams.removeAll(allMarketsOld.toSet())
            }

            // Subscribe
            run {
                val id = SharedPrefUtil.nextBinanceSequence()
                val allMarkets = listOf(
                    "!ticker@arr",
                    "!markPrice@arr"
                )
                val messageAllMarket = FuturesStream("SUBSCRIBE", allMarkets, id)
                val jsonAllMarket = MiscUtils.GsonInstance.h(messageAllMarket)
                if (sendMessage(jsonAllMarket) != -1L)
                    subscribedStreams.addAll(allMarkets.toSet())
            }

            // The saved symbol is subscribed again after each connect. Without this, it would stop
            // updating after a reconnect.
            SharedPrefs.getDepositApiResponse()?.apply {
                subscribe(symbol)
            }
        }

        override fun p(websocket: j0_2, cause: l0_2) {
            socket = websocket
            Log.e("Avery", "WS-CONNECTION : onUnexpectedError")
        }

        // text message
        override fun s(websocket: j0_2, message: String) {
            Log.d("WS_Binance", "received:$message")
            socket = websocket
            try {
                // The checks run in order, so a message matching several keys is handled only by
                // the first matching branch.
                if (message.contains("24hrTicker")) {
                    // All-market tickers arrive as a JSON array. A single-symbol ticker arrives as
                    // an object.
                    if (message.startsWith("[")) {

                        val type = object : TypeToken<List<InstrumentBinance>>() {}.type
                        val instrumentsAll = MiscUtils.GsonInstance.c<List<InstrumentBinance>>(message, type)

                        val instrumentsFromPref = SharedPrefUtil.instrumentFutures.toMutableList()

                        val instrumentsUSDT: MutableList<InstrumentBinance> =
                            instrumentsAll
                                .filter { it.symbol?.endsWith("USDT") == true }
                                .map {
                                    // The filter above has already dropped null symbols, so the ""
                                    // fallback is never used.
                                    SharedPrefUtil.futuresMarkets.put(it.symbol ?: "", it.toInstrument())
                                    it
                                }
                                .toMutableList()
                        // Fresh entries come first, so distinctBy keeps them over stored ones. A
                        // stored symbol missing from this frame is kept.
                        val mergedInstruments = (instrumentsUSDT + instrumentsFromPref)
                            .distinctBy { it.symbol }
                            .sortedWith(symbolComparator)
                            .toMutableList()

                        // The event is published before the merged list is saved.
                        RxBus.publisher.d(BinanceLevel1Event(mergedInstruments))
                        SharedPrefUtil.instrumentFutures = mergedInstruments

                    } else {
                        val instrument: InstrumentBinance = MiscUtils.GsonInstance.b(message, InstrumentBinance::class.java)
                        RxBus.publisher.d(LastPriceEvent2(instrument))
                    }
                } else if (message.contains("markPriceUpdate")) {
                    // A single mark price arrives as an object. The all-market update arrives as
                    // an array.
                    if (message.startsWith("{")) {
                        val markPrice: MarkPrice = MiscUtils.GsonInstance.b(message, MarkPrice::class.java)
                        RxBus.publisher.d(SingleMarkPriceEvent(markPrice))
                    } else {
                        val type = object : TypeToken<List<MarkPrice>>() {}.type
                        val markPriceAll = MiscUtils.GsonInstance.c<List<MarkPrice>>(message, type)
                        RxBus.publisher.d(MarkPriceEvent(markPriceAll))
                    }
                } else if (message.contains("depthUpdate")) {
                    val orderBookFull: OrderBookFutures = MiscUtils.GsonInstance.b(message, OrderBookFutures::class.java)
                    RxBus.publisher.d(OrderBookFuturesEvent(orderBookFull))
                } else if (message.contains("bookTicker")) {
                    val bookTicker: BookTicker = MiscUtils.GsonInstance.b(message, BookTicker::class.java)
                    RxBus.publisher.d(BookTickerFuturesEvent(bookTicker))
                }
            } catch (e: Exception) {
                // A message that fails to parse is dropped and logged. The listener keeps handling
                // later messages.
                e.printStackTrace()
                Log.d("WS_Binance", "error:${e.localizedMessage}")
            }
        }

        override fun k(websocket: j0_2, cause: l0_2) {
            socket = websocket
            RxBus.publisher.d(WsFuturesDisconnectEvent(cause.localizedMessage))
            Log.e("Avery", "WS-CONNECTION : onConnectError")
            Log.d("WS_Binance", "error connecting")
        }

        override fun n(websocket: j0_2, cause: Throwable) {
            socket = websocket
            Log.e("Avery", "WS-CONNECTION : handleCallbackError")
            Log.d("WS_Binance", "not connecting")
        }

        // disconnected
        override fun A(websocket: j0_2) {
            socket = websocket
            disconnected = true
            Log.d("WS_Binance", "disconnected")
        }

        override fun a() {}

        /**
         * compareValues sorts a null symbol before all others.
         */
        private val symbolComparator = Comparator<InstrumentBinance> { o1, o2 ->
            compareValues(o1.symbol, o2.symbol)
        }
    }
}
