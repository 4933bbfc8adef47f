/*
 * Shows a list of region codes in a RecyclerView, highlighting the one that matches the selected
 * code and reporting taps through the callback. The selected code starts from the stored region
 * code. submitList replaces both the selection and the list, diffing old against new so that only
 * the affected rows are notified. Each row gets one of two fixed labels, depending on whether its
 * code is "th", ignoring case.
 */
package app.adapters

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.AdapterAccountListBinding
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R

class RegionAdapter(data: List<String>, private val onItemClick: (String) -> Unit) :
    RecyclerView.Adapter<RegionAdapter.RegionViewHolder>() {

    private var items: List<String> = data
    var selected: String = SharedPrefUtil.getRegionCode()

    /**
     * Sets the selection before dispatching, so rows rebound by the diff already see it. The diff
     * is computed against the old list before items is swapped, and updates are dispatched only
     * afterwards, so getItemCount matches the new list when the notifications arrive.
     */
    fun submitList(data: List<String>, selected: String){
        this.selected = selected

        val diffCallback = RegionDiffCallback(items, data)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        this.items = data

        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RegionViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.adapter_account_list, parent, false)
        val layout = view as RelativeLayout
        val txtRegion = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtRegion)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.txtRegion))
        val binding = AdapterAccountListBinding(layout, layout, txtRegion)
        return RegionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
        val data: String = items[position]
        val selectedRegion: String = selected

        if (data.equals("th", true)) {
            holder.binding.label.text = "Acme Siam"
        } else {
            holder.binding.label.text = "Acme Worldwide"
        }

        // Activation and the divider background follow the same case-insensitive match: for
        // example, selected "TH" highlights the row "th".
        if (data.equals(selectedRegion, true)) {
            holder.binding.divider.setBackgroundResource(R.drawable.bg_filled_secondary_border_primary_radius4)
        } else {
            holder.binding.divider.setBackgroundResource(R.drawable.bg_filled_secondary_color_radius4)
        }

        holder.binding.container.isActivated = data.equals(selectedRegion, true)
        holder.binding.container.setOnClickListener {
            onItemClick(data)
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class RegionViewHolder(val binding: AdapterAccountListBinding) : RecyclerView.ViewHolder(binding.container)

    class RegionDiffCallback(private val oldItems: List<String>, private val newItems: List<String>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].equals(newItems[newItemPosition], true)
        }

        /**
         * Always false, so every row kept by areItemsTheSame is also reported as changed and
         * rebound. That is how a new selection reaches rows whose code did not change.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = false

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

}
