/*
 * Keeps one shared WebSocket to a futures market-data endpoint, sends it SUBSCRIBE and UNSUBSCRIBE
 * requests, and turns incoming JSON text into model objects published as events on RxBus. The
 * object's init builds the socket with a SocketListener attached. connect() recreates that socket
 * and connects asynchronously. The listener then re-sends the all-market subscriptions and the
 * saved instrument's streams on every connect. Each listener callback stores the WebSocket it
 * receives back into the shared socket field, so sendMessage writes through the most recent
 * instance. Creation failures, errors and connect errors all publish WsFuturesDisconnectEvent.
 */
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
import json.GsonProvider
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.google.gson.reflect.TypeToken
import model.stream.FuturesStream
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import java.io.IOException
import java.util.LinkedHashSet

object ClientWebSocketFutures {

    /**
     * Replaced by close, connect and every listener callback; it stays null only when creation in
     * init failed.
     */
    var socket: WebSocket? = null
    /**
     * Set false in onConnected and true in onDisconnected.
     */
    var disconnected = false
    /**
     * Stream names whose request was handed to an open socket, kept in insertion order with
     * duplicates collapsed.
     */
    val subscribedStreams = LinkedHashSet<String>()

    init {
        try {
            // Runs once, on first access to the object.
            val factory = WebSocketFactory()
            // connection timeout in milliseconds
            factory.setConnectionTimeout(30000)
            // verify the server's host name
            factory.setVerifyHostname(true)

            socket = factory
                .createSocket(app.network2.ServerSetting.rewrite("wss://fstream.binance.com/ws"))
                .apply { addListener(SocketListener()) }
        } catch (e: IOException) {
            // The socket is still null here, so close leaves it null and every later connect does
            // nothing, because recreate is only reached through a non-null socket.
            close()
            Log.d("WS_Binance", "creating WS failed")
            RxBus.publisher.onNext(WsFuturesDisconnectEvent(e.localizedMessage))
            e.printStackTrace()
        }
    }

    /**
     * A WebSocket from this library cannot be reused once disconnected, so recreate supplies a new
     * unconnected instance with the same settings for the next connect.
     */
    fun close() {
        Log.d("WS_Binance", "closing...")
        // disconnect, then keep a fresh copy of the socket
        socket = socket?.run {
            disconnect()
            recreate()
        }
    }

    /**
     * Returns without doing anything when the has_futures resource flag is false; the outcome
     * arrives through SocketListener callbacks, not a return value.
     */
    fun connect(context: Context) {
        if (!context.resources.getBoolean(R.bool.has_futures)) return
        Log.d("WS_Binance", "connecting...")
        // connect on a fresh copy of the socket
        socket = socket?.recreate()?.apply {
            connectAsynchronously()
        }
    }

    /**
     * Example: symbol "BTCUSDT" gives "btcusdt@ticker", "btcusdt@bookTicker", "btcusdt@depth20"
     * and "btcusdt@markPrice".
     */
    fun buildStreams(symbol: String?) = arrayListOf(
        "${symbol?.lowercase()}@ticker",
        "${symbol?.lowercase()}@bookTicker",
        "${symbol?.lowercase()}@depth20",
        "${symbol?.lowercase()}@markPrice",
    )

    /**
     * Returns -1 when there is no socket or it is not open, otherwise the sequence number drawn
     * here; a number is drawn even when nothing is sent.
     */
    fun sendMessage(message: String): Long {
        val id = SharedPrefUtil.nextBinanceSequence()
        // nothing is sent while the socket is not open
        if (socket == null || socket?.isOpen == false) return -1
        Log.d("WS_Binance", "sending message:$message")
        socket?.sendText(message)

        return id
    }

    /**
     * Builds one request for all four symbol streams and records them in subscribedStreams only
     * when sendMessage did not return -1.
     */
    fun subscribe(symbol: String?) {
        val id = SharedPrefUtil.nextBinanceSequence()
        val streams = buildStreams(symbol)
        val message = FuturesStream("SUBSCRIBE", streams, id)
        val json = GsonProvider.gson.toJson(message)
        if (sendMessage(json) != -1L)
            subscribedStreams.addAll(streams.toSet())
    }

    /**
     * Each callback first copies its WebSocket into the shared socket field before doing anything
     * else.
     */
    class SocketListener : WebSocketAdapter() {

        // answers a ping with a pong frame
        override fun onPingFrame(websocket: WebSocket?, frame: WebSocketFrame) {
            socket = websocket
            websocket?.run {
                // Opcode 10 is the WebSocket pong opcode, and fin marks this empty frame as
                // complete.
                sendFrame(WebSocketFrame().apply {
                    setFin(true)
                    setOpcode(10)
                })
            }
        }

        override fun onPongFrame(websocket: WebSocket?, frame: WebSocketFrame?) {
            socket = websocket
        }

        /**
         * Publishes the disconnect event with the cause's message but leaves the disconnected flag
         * untouched.
         */
        override fun onError(websocket: WebSocket?, cause: WebSocketException) {
            socket = websocket
            RxBus.publisher.onNext(WsFuturesDisconnectEvent(cause.localizedMessage))
            Log.e("Avery", "WS-CONNECTION : onError")
        }

        // connected
        override fun onConnected(websocket: WebSocket, headers: MutableMap<String, MutableList<String>>?) {
            // Re-sends the subscriptions on every connect, because a new connection starts with
            // none on the server side.
            socket = websocket
            Log.d("WS_Binance", "connected")
            disconnected = false

            // Unsubscribe
            run {
                // The unsubscribe runs before the subscribe, so removing the names and then adding
                // them back leaves both in subscribedStreams when both sends succeed.
                val id = SharedPrefUtil.nextBinanceSequence()
                val allMarketsOld = listOf(
                    "!ticker@arr",
                    "!markPrice@arr",
                )
                val messageAllMarketOld = FuturesStream("UNSUBSCRIBE", allMarketsOld, id)
                val jsonAllMarketOld = GsonProvider.gson.toJson(messageAllMarketOld)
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
                val jsonAllMarket = GsonProvider.gson.toJson(messageAllMarket)
                if (sendMessage(jsonAllMarket) != -1L)
                    subscribedStreams.addAll(allMarkets.toSet())
            }

            // Restores the saved futures instrument's four streams, if one is saved, so they
            // survive a reconnect.
            SharedPrefs.getFuturesInstrument()?.apply {
                subscribe(symbol)
            }
        }

        /**
         * Only logs; no event is published.
         */
        override fun onUnexpectedError(websocket: WebSocket, cause: WebSocketException) {
            socket = websocket
            Log.e("Avery", "WS-CONNECTION : onUnexpectedError")
        }

        // text message
        override fun onTextMessage(websocket: WebSocket, message: String) {
            // Routing is by substring, checked in the order 24hrTicker, markPriceUpdate,
            // depthUpdate, bookTicker, and text matching none is ignored.
            Log.d("WS_Binance", "received:$message")
            socket = websocket
            try {
                if (message.contains("24hrTicker")) {
                    // A JSON array is the all-market ticker list; an object is a single symbol's
                    // ticker.
                    if (message.startsWith("[")) {

                        val type = object : TypeToken<List<InstrumentBinance>>() {}.type
                        val instrumentsAll = GsonProvider.gson.fromJson<List<InstrumentBinance>>(message, type)

                        val instrumentsFromPref = SharedPrefUtil.instrumentFutures.toMutableList()

                        // The filter guarantees a non-null symbol, so the empty-string fallback
                        // key is never used; each kept entry also refreshes futuresMarkets.
                        val instrumentsUSDT: MutableList<InstrumentBinance> =
                            instrumentsAll
                                .filter { it.symbol?.endsWith("USDT") == true }
                                .map {
                                    SharedPrefUtil.futuresMarkets.put(it.symbol ?: "", it.toInstrument())
                                    it
                                }
                                .toMutableList()
                        // Live entries come first, so distinctBy keeps them over stored ones;
                        // stored symbols absent from this update remain. Example: live BTCUSDT
                        // plus stored BTCUSDT and ETHUSDT gives live BTCUSDT and stored ETHUSDT.
                        val mergedInstruments = (instrumentsUSDT + instrumentsFromPref)
                            .distinctBy { it.symbol }
                            .sortedWith(symbolComparator)
                            .toMutableList()

                        // Subscribers receive the merged list before it is written back to
                        // preferences.
                        RxBus.publisher.onNext(BinanceLevel1Event(mergedInstruments))
                        SharedPrefUtil.instrumentFutures = ArrayList(mergedInstruments)

                    } else {
                        val instrument: InstrumentBinance = GsonProvider.gson.fromJson(message, InstrumentBinance::class.java)
                        RxBus.publisher.onNext(LastPriceEvent2(instrument))
                    }
                } else if (message.contains("markPriceUpdate")) {
                    // A single-symbol mark price is an object; the all-market feed is an array.
                    if (message.startsWith("{")) {
                        val markPrice: MarkPrice = GsonProvider.gson.fromJson(message, MarkPrice::class.java)
                        RxBus.publisher.onNext(SingleMarkPriceEvent(markPrice))
                    } else {
                        val type = object : TypeToken<List<MarkPrice>>() {}.type
                        val markPriceAll = GsonProvider.gson.fromJson<List<MarkPrice>>(message, type)
                        RxBus.publisher.onNext(MarkPriceEvent(markPriceAll))
                    }
                } else if (message.contains("depthUpdate")) {
                    val orderBookFull: OrderBookFutures = GsonProvider.gson.fromJson(message, OrderBookFutures::class.java)
                    RxBus.publisher.onNext(OrderBookFuturesEvent(orderBookFull))
                } else if (message.contains("bookTicker")) {
                    val bookTicker: BookTicker = GsonProvider.gson.fromJson(message, BookTicker::class.java)
                    RxBus.publisher.onNext(BookTickerFuturesEvent(bookTicker))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("WS_Binance", "error:${e.localizedMessage}")
            }
        }

        override fun onConnectError(websocket: WebSocket, cause: WebSocketException) {
            // Publishes the disconnect event; no reconnect is attempted here.
            socket = websocket
            RxBus.publisher.onNext(WsFuturesDisconnectEvent(cause.localizedMessage))
            Log.e("Avery", "WS-CONNECTION : onConnectError")
            Log.d("WS_Binance", "error connecting")
        }

        override fun handleCallbackError(websocket: WebSocket, cause: Throwable) {
            // The library calls this when a listener callback throws; it only logs.
            socket = websocket
            Log.e("Avery", "WS-CONNECTION : handleCallbackError")
            Log.d("WS_Binance", "not connecting")
        }

        // disconnected
        override fun onDisconnected(websocket: WebSocket, serverCloseFrame: WebSocketFrame?, clientCloseFrame: WebSocketFrame?, closedByServer: Boolean) {
            // Only the flag changes; no event is published and no reconnect is made.
            socket = websocket
            disconnected = true
            Log.d("WS_Binance", "disconnected")
        }

        fun a() {}

        /**
         * compareValues orders a null symbol before any non-null one.
         */
        private val symbolComparator = Comparator<InstrumentBinance> { o1, o2 ->
            compareValues(o1.symbol, o2.symbol)
        }
    }
}
