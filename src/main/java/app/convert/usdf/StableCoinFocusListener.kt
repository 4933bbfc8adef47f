/*
 * Tidies a row's amount field in ConvertUsdfAdapter as it gains or loses focus. On gaining focus,
 * a value of zero or less is cleared so the user can type from empty. On losing focus with text
 * that does not parse as a number, such as an empty field, zero is written using the decimals of
 * the row's product, for example "0.00" by default. Parse failures are logged, and the adapter's
 * isUpdating flag is raised around each setText the listener makes itself.
 */
package app.convert.usdf

import app.convert.usdf.Stablecoin as USDFStablecoin
import android.util.Log
import android.view.View
import app.events2.AppEventsUtility
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.utils.GeneralHelper

class StableCoinFocusListener(
    private val viewHolder: ConvertUsdfAdapter.ViewHolder,
    private val adapter: ConvertUsdfAdapter
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        var amount: Double? = null

        try {
            amount = viewHolder.binding.edtAmount.text.toString().toDouble()
        } catch (e: Exception) {
            AppEventsUtility.logException(e, ConvertUsdfAdapter::class.java.simpleName)
        }

        if (amount != null) {
            if (hasFocus && amount <= 0) {
                adapter.isUpdating = true
                viewHolder.binding.edtAmount.setText("")
                adapter.isUpdating = false
            }
        }

        // The field's tag must hold the row's Stablecoin, or this cast throws; a product missing
        // from the cache falls back to 2 decimals.
        val balance = SharedPrefs.findProduct((viewHolder.binding.edtAmount.tag as USDFStablecoin).productId)

        if (!hasFocus && amount == null) {
            adapter.isUpdating = true
            viewHolder.binding.edtAmount.setText(
                GeneralHelper.formatAmount(
                    0.0,
                    balance?.decimalPlaces ?: 2
                )
            )
            adapter.isUpdating = false
        }

        // Leaves the flag lowered whichever branch ran.
        adapter.isUpdating = false

        Log.e("OnFocusChangeListener", adapter.isUpdating.toString())
    }

}
