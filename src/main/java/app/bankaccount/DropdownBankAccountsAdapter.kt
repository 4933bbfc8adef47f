/*
 * Lists bank accounts as selectable dropdown rows, each showing the bank's name and icon from the
 * config cached in SharedPrefs plus the account number with an optional verified label.
 * onCreateViewHolder builds a RelativeOverlayBinding from three required views of its layout, and
 * onBindViewHolder fills it by position from data. Tapping a row whose bank is found passes that
 * item to onSelect, debounced by 1500 ms. Unlike BankAccountsAdapter there is no remove action,
 * and rows of unknown banks cannot be chosen.
 */
package app.bankaccount

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.model2.BankAccount
import app.ui.binding.RelativeOverlayBinding
import app.ui.widget.onDebouncedClickListener as setOnDebouncedClick
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.bumptech.glide.Glide

class DropdownBankAccountsAdapter(val data: List<BankAccount>, @JvmField val onSelect: (BankAccount) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class DropdownViewHolder(val binding: RelativeOverlayBinding) :
        RecyclerView.ViewHolder(binding.constraintRoot)

    /**
     * Each lookup moves missingId forward first, so with description and icon present but name
     * absent, the message names R.id.name; a root that is not a ConstraintLayout fails at the cast
     * instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_bank_accounts_dropdown, parent, false)
        // Reports the first required view that is missing from the layout
        var missingId = R.id.description
        val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
        if (description != null) {
            missingId = com.obderen.android.gl.R.id.icon
            val icon = ViewBindings.findChildViewById<ImageView>(view, com.obderen.android.gl.R.id.icon)
            if (icon != null) {
                missingId = R.id.name
                val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
                if (name != null) {
                    val binding = RelativeOverlayBinding(view as ConstraintLayout, description, icon, name)
                    return DropdownViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates DropdownViewHolder; there is one
        // view type.
        holder as DropdownViewHolder
        val item = data[position]
        with(holder.binding) {
            // A null bankId becomes 0, so the config is searched under the key "0".
            val bankId = item.bankId ?: 0
            val context = constraintRoot.context
            var verifyText = ""
            // Only verify equal to 1 adds the label; otherwise the text after the account number
            // is just a trailing space.
            if (item.verify == 1) {
                verifyText =  context.resources.getString(R.string.verified_bank)
            }
            // When the cached config has no entry for this bank, the row's texts and icon are cleared
            // and it has no click handler.
            val allBanks = SharedPrefs.getConfigResponse()?.allBanks?.get(bankId.toString())
            if (allBanks != null) {
                // Only the exact language "TH" picks nameTh. The bank name goes into secondaryView
                // and the account number line into primaryText.
                if (SharedPrefUtil.language == "TH") (secondaryView as TextView).text = allBanks.nameTh
                else (secondaryView as TextView).text = allBanks.name
                (primaryText as TextView).text = "${item.accNo} $verifyText"
                val chainName = GeneralHelper.getChainName(bankId)
                // A blank chain name clears the icon rather than loading, so a recycled row drops
                // the image of the account it showed before.
                if(chainName.isNotBlank()){
                    Glide.with(context).load(chainName).into(icon as ImageView)
                } else {
                    Glide.with(context).clear(icon as ImageView)
                }
                // The whole row root is the tap target.
                constraintRoot.setOnDebouncedClick(1500L) { onSelect.invoke(item) }
            } else {
                (secondaryView as TextView).text = ""
                (primaryText as TextView).text = ""
                Glide.with(context).clear(icon as ImageView)
                // Removing the root's listener stops a recycled row from still selecting the item
                // it showed earlier.
                constraintRoot.setOnClickListener(null)
            }
        }
    }

    override fun getItemCount(): Int = data.size

}
