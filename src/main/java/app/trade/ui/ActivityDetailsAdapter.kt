/*
 * Shows a fixed list of DialogDetailDescription rows in a RecyclerView, one label view per row.
 * onCreateViewHolder inflates the row layout and wraps it in LabelBinding. onBindViewHolder copies
 * the item at that position onto the label: labels, sub-label and divider are set for every row,
 * and each optional style, value or icon is applied only when the item supplies it.
 */
package app.trade.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.DialogDetailDescription
import app.ui.binding.LabelBinding
import app.ui.widget.setVisible
import com.obderen.android.gl.R
import com.obderen.android.ui.custom.ObderenLabelTextView
import com.obderen.android.utils.GeneralHelper

class ActivityDetailsAdapter(private val items: List<DialogDetailDescription>) : RecyclerView.Adapter<ActivityDetailsAdapter.ViewHolder>() {

    /**
     * The label view is also the holder's item view, so the binding and the row are one and the
     * same view.
     */
    inner class ViewHolder(val binding : LabelBinding) : RecyclerView.ViewHolder(binding.label)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.label.setLabels(item.label, item.value)
        holder.binding.label.setSubLabel(item.subLabel)
        // The divider is hidden only on the last row: with 3 items, positions 0 and 1 show it and
        // position 2 does not.
        holder.binding.label.setDividerVisible(position != items.size-1)
        item.isBold?.let { holder.binding.label.setFont(it)}
        item.isBoldValue?.let { holder.binding.label.setValueBold(it) }
        item.labelColor?.let { holder.binding.label.setLabelColor(it) }
        item.valueColor?.let { holder.binding.label.setTextColor(it) }
        item.subValue?.let { holder.binding.label.setSubText(it) }
        item.subValueColor?.let { holder.binding.label.setSubValueColor(it) }
        item.valueTag?.let { holder.binding.label.setValueTag(it) }
        // The icon is shown only for items that have a detailIcon, and the drawable is resolved
        // through GeneralHelper.getCoinIconRes.
        item.detailIcon?.let {
            val label = holder.binding.label
            val iconRes = GeneralHelper.getCoinIconRes(it)
            label.binding.icon.setVisible(true)
            label.binding.icon.setImageResource(iconRes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without being attached because RecyclerView adds it itself; the cast
        // throws if the layout's root is not that label class.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_activity_details, parent, false) as ObderenLabelTextView
        val binding = LabelBinding(view)

        return ViewHolder(binding)
    }


}
