/*
 * Lets the user pick which trading pair to open for the coin named by the parent CryptoFragment,
 * choosing among its USDF, USDT and BTC pairs. When the view is created, it looks up each pair,
 * stores the results in the parent's fields, and shows a clickable row only for the pairs that
 * exist. When exactly one pair exists, it is chosen without waiting for a tap. Choosing a pair
 * hands it to MainActivity, opens spot trading on the side given by the buy argument, and closes
 * the dialog.
 */
package app.trade.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.account.model.Instrument
import app.client.CoinIconLoader
import com.obderen.android.databinding.DialogCryptoTradeSelectionBinding
import com.obderen.android.utils.extensions.viewBinding
import app.ui.util.UiHelpersKt.applyFullScreenDialogLayout
import app.util.putBundleValue as putValue
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.ui.CryptoFragment
import dialog.BaseDialogFragment
import kotlin.reflect.KProperty

class CryptoTradeSelectionDialog : BaseDialogFragment(R.layout.dialog_crypto_trade_selection) {

    /**
     * The value is kept in the fragment arguments, so it must be set before it is read, and it
     * survives when the fragment is recreated.
     */
    var buy: Boolean by ArgumentDelegate(this)

    /**
     * Each cast runs on first use and throws unless the parent is a CryptoFragment and the host
     * activity is a MainActivity.
     */
    private val cryptoFragment: CryptoFragment by lazy { parentFragment as CryptoFragment }
    private val mainActivity: MainActivity by lazy { activity as MainActivity }

    private val binding: DialogCryptoTradeSelectionBinding by viewBinding(DialogCryptoTradeSelectionBinding::bind)

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout(this)

        val instrumentText: String = cryptoFragment.instrumentName ?: ""

        cryptoFragment.spotInstrument = SharedPrefs.getInstrumentBySymbols(instrumentText, "USDF")
        cryptoFragment.tradingInstrument = SharedPrefs.getInstrumentBySymbols(instrumentText, "USDT")
        cryptoFragment.selectedInstrument = SharedPrefs.getInstrumentBySymbols(instrumentText, "BTC")

        // The first image in every row shows the base coin. The second image, set only for rows
        // that are shown, shows the quote coin.
        CoinIconLoader.setSymbolIcon(binding.imgUsdt1, instrumentText)
        CoinIconLoader.setSymbolIcon(binding.imgUsdf1, instrumentText)
        CoinIconLoader.setSymbolIcon(binding.imgBtc1, instrumentText)

        binding.cancelChooseUser.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Local copies let the null checks below smart-cast, and they make each click handler keep
        // the instrument found now, even if the parent's fields change later.
        val spotInstrument = cryptoFragment.spotInstrument
        val tradingInstrument = cryptoFragment.tradingInstrument
        val selectedInstrument = cryptoFragment.selectedInstrument
        if (spotInstrument != null) {
            binding.rlUsdf.visibility = View.VISIBLE
            CoinIconLoader.setSymbolIcon(binding.imgUsdf2, "USDF")
            binding.txtUsdf.text = "${instrumentText}USDF"
            binding.rlUsdf.setOnClickListener {
                selectInstrument(spotInstrument)
            }
        } else {
            binding.rlUsdf.visibility = View.GONE
        }

        if (tradingInstrument != null) {
            binding.rlUsdt.visibility = View.VISIBLE
            CoinIconLoader.setSymbolIcon(binding.imgUsdt2, "USDT")
            binding.txtUsdt.text = "${instrumentText}USDT"
            binding.rlUsdt.setOnClickListener {
                selectInstrument(tradingInstrument)
            }
        } else {
            binding.rlUsdt.visibility = View.GONE
        }

        if (selectedInstrument != null) {
            binding.rlBtc.visibility = View.VISIBLE
            CoinIconLoader.setSymbolIcon(binding.imgBtc2, "BTC")
            binding.txtBtc.text = "${instrumentText}BTC"
            binding.rlBtc.setOnClickListener {
                selectInstrument(selectedInstrument)
            }
        } else {
            binding.rlBtc.visibility = View.GONE
        }
        when {
            // A pair is selected automatically only when exactly one exists. With none, or with
            // two or more, the dialog waits for a tap or for cancel.
            spotInstrument != null && tradingInstrument == null && selectedInstrument == null -> selectInstrument(spotInstrument)
            spotInstrument == null && tradingInstrument != null && selectedInstrument == null -> selectInstrument(tradingInstrument)
            spotInstrument == null && tradingInstrument == null && selectedInstrument != null -> selectInstrument(selectedInstrument)
        }
    }

    /**
     * A null instrument does nothing and leaves the dialog open. Otherwise the instrument is set
     * on the activity before navigating, and dismissAllowingStateLoss closes the dialog even after
     * its state has been saved.
     */
    fun selectInstrument(instrument: Instrument?) {
        if (instrument != null) {
            mainActivity.setSpotInstrument(instrument, false)
            mainActivity.goToSpotTrading(if (buy) TradeSide.BUY else TradeSide.SELL)
            dismissAllowingStateLoss()
        }
    }

    // Keeps the property value in the fragment's arguments under the property's name
    private class ArgumentDelegate(private val fragment: Fragment) {

        /**
         * Reads the argument stored under the property's name. If it was never set, casting the
         * missing value throws.
         */
        operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            val value = fragment.arguments?.get(property.name)
            return value as Boolean
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
            // On the first write, a new arguments bundle is created and attached, so later reads
            // find the value under the same key.
            val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
            arguments.putValue(property.name, value)
        }
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val properties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
