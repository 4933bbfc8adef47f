/*
 * Adapts a list of Instrument objects for a spinner, drawing both the closed selection and the
 * drop-down rows through one shared binder. A freshly inflated drop-down row uses the alternate
 * layout unless it is set to -1, while the closed view inflates the base layout. Each inflated row
 * keeps its looked-up views in a holder stored as its tag, so recycled rows skip the lookups.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.account.model.Instrument
import app.client.CoinIconLoader
import com.obderen.android.gl.R

/**
 * The list is force-unwrapped, so passing null throws at construction.
 */
class SpinnerCoinAdapter(activity: Activity, items: List<Instrument>?) :
    ArrayAdapter<Instrument>(activity, R.layout.row_spinner_coin_buy_sell, R.id.name, items!!) {

    private val layoutRes = R.layout.row_spinner_coin_buy_sell
    /**
     * Only the drop-down inflation path reads this.
     */
    private var blackLayoutRes = R.layout.row_spinner_coin_buy_sell_black

    private fun bindView(convertView: View?, position: Int, isDropDown: Boolean): View {
        val item = getItem(position)
        val holder: SpinnerViewHolder
        val view: View

        if (convertView == null) {
            holder = SpinnerViewHolder()
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = if (isDropDown) {
                // -1 means no separate drop-down layout
                val layoutToInflate = if (blackLayoutRes != -1) blackLayoutRes else layoutRes
                inflater.inflate(layoutToInflate, null, false)
            } else {
                inflater.inflate(layoutRes, null, false)
            }
            holder.labelView = view.findViewById(R.id.name)
            holder.iconView = view.findViewById(R.id.image)
            val rl = view.findViewById<RelativeLayout>(R.id.rlView)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as SpinnerViewHolder
        }

        // A null item, or one whose first symbol is null or empty, shows the all_s text and hides
        // the icon while keeping its space in the layout.
        if (item == null || TextUtils.isEmpty(item.product1Symbol)) {
            holder.labelView!!.text = context.getText(R.string.all_s)
            holder.iconView!!.visibility = View.INVISIBLE
        } else {
            // With both symbols the label is a pair: "ABC" and "XYZ" give "ABC/XYZ". A blank
            // second symbol leaves just "ABC".
            if (!item.product2Symbol.isBlank())
                holder.labelView!!.text = "${item.product1Symbol}/${item.product2Symbol}"
            else
                holder.labelView!!.text = item.product1Symbol
            holder.iconView!!.visibility = View.VISIBLE
            CoinIconLoader.setSymbolIcon(holder.iconView!!, item.product1Symbol)
        }

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        bindView(convertView, position, true)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        bindView(convertView, position, false)

    private class SpinnerViewHolder {
        var labelView: TextView? = null
        var iconView: ImageView? = null
    }
}
