/*
 * Turns a list of AddressBook entries into RecyclerView rows inflated from one layout. Creating a
 * holder resolves four child views by ID into a ViewGroupBinding. Binding then fills in the
 * entry's name and uppercased initial, tints an image with the entry's color and attaches a
 * debounced click. In SEND mode a row is dimmed and ignores taps unless one of its wallets matches
 * both the selected coin and the selected network.
 */
package app.addressbook

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ViewGroupBinding
import app.ui.util.findViewInChildren
import app.ui.widget.onDebouncedClickListener as debounceClick
import app.wallet.models.AddressBook
import com.obderen.android.gl.R
import java.util.Locale

class AddressAdapter(
    val items: List<AddressBook>,
    val usage : SelectionMode,
    val selectedNetwork: String?,
    val selectedCoin: String?,
    @JvmField val onItemClick: ((AddressBook) -> Unit)?,
) :
    RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {
    inner class AddressViewHolder(val binding: ViewGroupBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        /**
         * attachToRoot is false because RecyclerView adds the row to the parent itself.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_address, parent, false) as View
        // Remembers which view was looked up last, for the error message below
        var missingId = R.id.check
        /**
         * Each successful lookup moves missingId on to the next ID, so the exception names the
         * first view not found. For example, if check and icon are found but icon_text is not, the
         * message names icon_text.
         */
        val header = view.findViewInChildren<AppCompatImageView>(R.id.check)
        if (header != null) {
            missingId = R.id.icon
            val body = view.findViewInChildren<AppCompatImageView>(R.id.icon)
            if (body != null) {
                missingId = R.id.icon_text
                val footer = view.findViewInChildren<AppCompatTextView>(R.id.icon_text)
                if (footer != null) {
                    missingId = R.id.name
                    val overlay = view.findViewInChildren<AppCompatTextView>(R.id.name)
                    if (overlay != null) {
                        // The layout root is cast to ConstraintLayout, so a root of any other type
                        // throws ClassCastException here.
                        return AddressViewHolder(
                            ViewGroupBinding(
                                view as ConstraintLayout,  header,body, footer,overlay
                            )
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val item = items[position]
        (holder.binding.viewTopContainer as android.widget.TextView).text = item.name
        (holder.binding.viewHeader as android.widget.TextView).text = item.name.first().toString().toUpperCase(Locale.ROOT)
        (holder.binding.viewBottom as android.widget.ImageView).setColorFilter(item.assignedColor, PorterDuff.Mode.SRC_IN)
        // Only SEND filters rows, and every other mode leaves each row clickable.
        when(usage){
            SelectionMode.SEND -> {
                // A wallet counts only if its coin and its network both match. With coin BTC and
                // network main selected, a BTC wallet on network test does not enable the row.
                val enabled = item.addressBookWallets
                    .filter {
                            wallet -> wallet.coin == selectedCoin && wallet.network == selectedNetwork
                        }
                    .isNotEmpty()
                holder.binding.root.alpha = if(enabled) 1f else .5f
                // The listener is set even on disabled rows, so a recycled holder never keeps the
                // click action of a row it showed before.
                holder.binding.root.debounceClick(1500L, action = {
                    if (enabled) onItemClick?.invoke(item)
                })
            }
            else -> {
                holder.binding.root.debounceClick(1500L, action = {
                    onItemClick?.invoke(item)
                })
            }
        }
    }

    override fun getItemCount() = items.size
}
