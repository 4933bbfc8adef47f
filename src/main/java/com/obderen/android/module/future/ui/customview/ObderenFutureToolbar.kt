/*
 * Toolbar for a futures instrument with back, chart, favourite and leaderboard buttons, a coin
 * image, and a pair selector showing the symbol. setInstrument stores the instrument, shows its
 * symbol and icon, and loads its favourite flag from SharedPrefUtil. Each tap, except back, passes
 * that stored instrument to a replaceable callback. The favourite button flips a local flag and
 * tells onFavoriteChanged. updateFavoriteIcon draws the icon from that flag, and loadFavoriteState
 * and reset restore it from storage.
 */
package com.obderen.android.module.future.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ActivityFragmentBinding
import app.client.CoinIconLoader
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import app.model2.InstrumentBinance

class ObderenFutureToolbar@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    val binding: ActivityFragmentBinding
    /**
     * Local favourite state: loaded from storage by setInstrument and loadFavoriteState, and
     * flipped by each favourite tap.
     */
    @JvmField var favorite = false

    /**
     * Every click handler except back reads it, so setInstrument must run before those buttons are
     * tapped.
     */
    internal lateinit var instrument: InstrumentBinance
    /**
     * The default handlers only print the instrument; callers assign their own.
     */
    var onChartRequested: ((InstrumentBinance) -> Unit) = { print(it) }
    var onPairRequested: ((InstrumentBinance) -> Unit) = { print(it) }
    var onSettingsRequested: ((InstrumentBinance) -> Unit) = { print(it) }
    var onBackRequested: (() -> Unit) = {}
    /**
     * Nullable, so a favourite tap with no listener still flips the flag and the icon.
     */
    var onFavoriteChanged: ((InstrumentBinance, Boolean) -> Unit)? = null

    init {
        val view = inflate(context, R.layout.layout_obderen_future_toolbar, this)

        // A missing child view fails with its resource name, like a generated view binding
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        val back = view.findViewById<ImageView>(R.id.back)
            ?: throw missingView(R.id.back)
        val btnChart = view.findViewById<ImageView>(R.id.btn_chart)
            ?: throw missingView(R.id.btn_chart)
        val btnFav = view.findViewById<ImageView>(R.id.btn_fav)
            ?: throw missingView(R.id.btn_fav)
        val btnLeaderBoard = view.findViewById<ImageView>(R.id.btn_leader_board)
            ?: throw missingView(R.id.btn_leader_board)
        val coinImage = view.findViewById<ImageView>(R.id.coinImage)
            ?: throw missingView(R.id.coinImage)
        val rlSelectPair = view.findViewById<ConstraintLayout>(R.id.rlSelectPair)
            ?: throw missingView(R.id.rlSelectPair)
        val txtNamePair = view.findViewById<TextView>(R.id.txtNamePair)
            ?: throw missingView(R.id.txtNamePair)

        binding = ActivityFragmentBinding(
            view as ConstraintLayout,
            back,
            btnChart,
            btnFav,
            btnLeaderBoard,
            coinImage,
            rlSelectPair,
            txtNamePair
        )
        btnChart.setOnClickListener {
            onChartRequested.invoke(instrument)
        }
        btnLeaderBoard.setOnClickListener {
            onSettingsRequested.invoke(instrument)
        }
        rlSelectPair.setOnClickListener {
            onPairRequested.invoke(instrument)
        }
        // The flag flips first, the listener gets the new value, and then the icon is redrawn.
        btnFav.setOnClickListener {
            favorite = !favorite
            onFavoriteChanged?.invoke(instrument, favorite)
            updateFavoriteIcon()
        }
        back.setOnClickListener {
            onBackRequested.invoke()
        }
    }

    /**
     * Stores the instrument before the other calls use it, and the favourite icon follows the
     * stored flag for its symbol.
     */
    fun setInstrument(instrument: InstrumentBinance) {
        this.instrument = instrument
        (binding.closeText as TextView).text = instrument.symbol
        CoinIconLoader.setSymbolIcon(binding.listView as ImageView, instrument.toInstrument().product1Symbol)
        favorite = SharedPrefUtil.isFavoriteFuture(instrument.symbol)
        updateFavoriteIcon()
    }

    /**
     * Puts an up or down arrow at the right end of the pair name text, replacing any other
     * compound drawables.
     */
    fun setTrendIndicator(up: Boolean) {
        if (up) {
            (binding.closeText as TextView).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_up_24_white, 0)
        } else {
            (binding.closeText as TextView).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_down_24_white, 0)
        }
    }

    /**
     * Shows the on icon when favorite is true and the off icon otherwise.
     */
    fun updateFavoriteIcon() {
        if (favorite) {
            (binding.backButton as ImageView).setImageResource(R.drawable.ic_futures_favorite_on)
        } else {
            favorite = false
            (binding.backButton as ImageView).setImageResource(R.drawable.ic_future_favorite_off)
        }
    }

    /**
     * Drops the local toggle and rereads the stored flag; it needs setInstrument to have run
     * first.
     */
    fun loadFavoriteState() {
        favorite = SharedPrefUtil.isFavoriteFuture(instrument.symbol)
        updateFavoriteIcon()
    }

    /**
     * Drops an unsaved favourite toggle: the icon goes back to the stored flag of the shown
     * instrument, or off before any instrument was set.
     */
    fun reset() {
        favorite = ::instrument.isInitialized && SharedPrefUtil.isFavoriteFuture(instrument.symbol)
        updateFavoriteIcon()
    }

    companion object {
        const val ZERO = 0
    }
}
