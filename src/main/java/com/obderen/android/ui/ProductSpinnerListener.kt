/*
 * Selection listener for the product spinners. It resets the amount UI, finds the instrument that
 * the two selected symbols form and applies it to the fragment, then refreshes wallet positions.
 * For buy, spinner 1 gives the base symbol and spinner 2 the quote; for sell, this is reversed.
 * Wallet results go to ProductsUpdateAction, and errors go to ProductsErrorPrinter.
 */
package com.obderen.android.ui

import android.view.View
import android.widget.AdapterView
import com.obderen.android.core.data.SharedPrefs
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import app.account.model.Instrument
import app.network2.AlphaPointClient
import app.ui.listeners.PercentageCheckedListener

class ProductSpinnerListener(
    private val fragment: BuySellFragment,
    private val items: List<Instrument>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Clears the old amount, hint and percentage choice on every pair change.
        fragment.binding.amountHint.text = "0"
        fragment.amount2 = BigDecimal(0)
        fragment.binding.selectedSymbolText.text = items[position].product1Symbol
        fragment.binding.percentGroup.clearCheck()

        val product1 =
            if (fragment.isBuy == true) (fragment.binding.spinnerProduct1.selectedItem as? Instrument?)?.product1Symbol
                ?: ""
            else (fragment.binding.spinnerProduct2.selectedItem as? Instrument?)?.product1Symbol ?: ""

        val product2 =
            if (fragment.isBuy == true) (fragment.binding.spinnerProduct2.selectedItem as? Instrument?)?.product1Symbol
                ?: ""
            else (fragment.binding.spinnerProduct1.selectedItem as? Instrument?)?.product1Symbol
                ?: ""

        // Symbols match regardless of case, so the texts "btc" and "USD" still match an instrument
        // listed as BTC/USD.
        val foundItem = SharedPrefs.getInstruments().find {
            it.product1Symbol.equals(
                product1,
                true
            ) && it.product2Symbol.equals(product2, true)
        }
        if (foundItem == null) {
            // With no exact pair, the first instrument with the same quote symbol is used and
            // spinner 1 is rebuilt. If no instrument matches, selectedInstrument is left
            // unchanged.
            val fallbackItem = SharedPrefs.getInstruments().find {
                it.product2Symbol.equals(product2, true)
            }
            if (fallbackItem != null) {
                fragment.applySelectedInstrument(fallbackItem)
                fragment.setupProductSpinner(fragment.binding.spinnerProduct1)
            }
        } else {
            fragment.applySelectedInstrument(foundItem)
        }

        fragment.getRxDispose().add(
            AlphaPointClient.INSTANCE.getWallets(SharedPrefs.getAccountId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ProductsUpdateAction(fragment),
                    ProductsErrorPrinter
                )
        )
        fragment.binding.percentGroup.setOnCheckedChangeListener(PercentageCheckedListener(fragment))
        // After each selection the trade button is disabled and the price text is reset to "-".
        fragment.binding.btnAction.isEnabled = false
        fragment.binding.priceText.text = "-"
        val buySellTabFragment =
            fragment.parentFragment as? BuySellTabsFragment
        // The pair title is updated only when the parent is a BuySellTabsFragment and an
        // instrument is selected.
        if (buySellTabFragment != null) {
            fragment.selectedInstrument?.let { buySellTabFragment.setPairText(it) }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
