/*
 * Displays an order book as two RecyclerViews, bids and asks, each backed by an OrderBookAdapter.
 * Callers push a new book through setData, trim it with filterList against a ticker's best prices,
 * or hand it to postOrderBook to be applied on the UI thread. The latest bids and asks are kept in
 * fields so filterList and onViewCreated can redraw them. updateOrderBook builds each adapter on
 * first use and afterwards only updates its data.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.model.OrderBookUpdate
import app.adapters.OrderBookAdapter
import app.ui.listeners.OrderBookUpdater
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper

class OrderBookFragment : BaseFragment() {

    companion object

    // fragment_orderbook's lists by id, as kotlinx.android.synthetic gave them (null without a view)
    private val listBid get() = androidx.viewbinding.ViewBindings.findChildViewById<androidx.recyclerview.widget.RecyclerView>(view, R.id.listBid)
    private val listAsk get() = androidx.viewbinding.ViewBindings.findChildViewById<androidx.recyclerview.widget.RecyclerView>(view, R.id.listAsk)

    /**
     * Last book received. filterList narrows these lists rather than taking new data, so repeated
     * calls keep trimming them until setData replaces them.
     */
    internal var bids: List<OrderBookUpdate> = listOf()
    internal var asks: List<OrderBookUpdate> = listOf()

    // The futures pair whose book this shows, as the chart selected it.
    var selectedSpotInfo: app.model2.InstrumentBinance? = null

    /** Keeps the latest book and shows it. */
    fun setData(orderBid: List<OrderBookUpdate>, orderAsk: List<OrderBookUpdate>) {
        bids = orderBid
        asks = orderAsk
        updateOrderBook(bids, asks)
    }

    /** Drops the levels that the ticker's best bid and ask have already passed, then redraws. */
    fun filterList(ticker: app.model2.BookTicker) {
        // Returns without touching the book if either best price is missing or not a number.
        val bestBid = ticker.bestBidPrice?.toDoubleOrNull() ?: return
        val bestAsk = ticker.bestAskPrice?.toDoubleOrNull() ?: return
        // A level with an unreadable price counts as 0.0. With a best bid of 100, bids at 101, 100
        // and 99 keep 100 and 99, and asks keep only levels at or above the best ask.
        bids = bids.filter { (it.price?.toDoubleOrNull() ?: 0.0) <= bestBid }
        asks = asks.filter { (it.price?.toDoubleOrNull() ?: 0.0) >= bestAsk }
        updateOrderBook(bids, asks)
    }

    /**
     * Starts a view update immediately.
     */
    fun updateOrderBook(orderBid: List<OrderBookUpdate>, orderAsk: List<OrderBookUpdate>) {
        // The decimal count comes from the first bid's instrument, or id 0 when there are no bids.
        val qtyDecimals = GeneralHelper.getQuantityDecimals(orderBid.firstOrNull()?.getInstrumentId() ?: 0)

        // Each list lookup is null while there is no view, and then nothing is drawn.
        listBid?.let {
            if (it.adapter is OrderBookAdapter) (it.adapter as OrderBookAdapter).updateData(orderBid, qtyDecimals)
            else {
                // Bid and ask adapters differ only in their third argument, 0 here and 1 for asks.
                it.adapter = OrderBookAdapter(orderBid, qtyDecimals, 0, -1)
                it.itemAnimator = null
            }
        }
        listAsk?.let {
            if (it.adapter is OrderBookAdapter) (it.adapter as OrderBookAdapter).updateData(orderAsk, qtyDecimals)
            else {
                it.adapter = OrderBookAdapter(orderAsk, qtyDecimals, 1, -1)
                it.itemAnimator = null
            }
        }
    }

    /**
     * Posts a view update to the UI thread.
     */
    fun postOrderBook(orderBid: List<OrderBookUpdate>, orderAsk: List<OrderBookUpdate>, alpha: Int, size: Int, textSize: Double) {
        // Nothing is scheduled when baseActivity is null.
        baseActivity?.runOnUiThread(OrderBookUpdater(this, orderBid, alpha, textSize, orderAsk, size))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With arguments, the stored book is drawn at once. Without them, the update is posted
        // through postOrderBook.
        if (arguments != null) {
            SharedPrefs.getInstrumentById(arguments!!.getInt("inst_id")) ?: SharedPrefs.getInstruments()
            updateOrderBook(bids, asks)
        } else {
            SharedPrefs.getInstruments()
            postOrderBook(bids, asks, 0, 0, 0.0)
        }
        Log.e("OB Fragment", "View Created")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_orderbook, container, false)

}
