/*
 * Shows each BankAccount of the given list as a row with the bank's name and icon, the account
 * number with an optional verified label, and a remove button. onCreateViewHolder inflates the row
 * layout and builds its binding from four required child views. onBindViewHolder fills them by
 * position, looking the bank up in the config cached in SharedPrefs. A tap on remove, debounced by
 * 1500 ms, reports the item with the action "yes" through onAction. The adapter never edits data
 * itself, so the owner must change the list and then notify.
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
import app.ui.binding.BankAccountItemBinding
import app.ui.widget.onDebouncedClickListener as setOnDebouncedClick
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.bumptech.glide.Glide

/**
 * data is read by position on every bind and never copied here, so the owner can mutate that same
 * list and then call a notify method.
 */
class BankAccountsAdapter(val data: List<BankAccount>, val onAction: (BankAccount, String) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class BankAccountViewHolder(val binding: BankAccountItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Each lookup sets missingId before it runs, so if description and icon are found but name is
     * not, missingId is R.id.name when the exception is thrown; the root must also be a
     * ConstraintLayout or the cast throws first.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_bank_accounts, parent, false)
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
                    missingId = R.id.remove
                    val remove = ViewBindings.findChildViewById<ImageView>(view, R.id.remove)
                    if (remove != null) {
                        val binding = BankAccountItemBinding(view as ConstraintLayout, description, icon, name, remove)
                        return BankAccountViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only BankAccountViewHolder; there is a
        // single view type.
        holder as BankAccountViewHolder
        val item = data[position]
        with(holder.binding) {
            // A null bankId is treated as 0, so the config lookup below uses the key "0".
            val bankId = item.bankId ?: 0
            val context = root.context
            var verifyText = ""
            // verifyText stays empty unless verify is exactly 1, and the description still keeps
            // the space, e.g. accNo 1234 gives "1234 ".
            if (item.verify == 1) {
                verifyText = context.resources.getString(R.string.verified_bank)
            }
            // Bank details come from the cached config, keyed by bank id as a string. When no
            // entry matches, the name and icon are cleared.
            val allBanks = SharedPrefs.getConfigResponse()?.allBanks?.get(bankId.toString())
            if (allBanks != null) {
                // Thai names are chosen only when the stored language is exactly "TH"; any other
                // value shows the default name.
                if (SharedPrefUtil.getLanguage() == "TH") name.text = allBanks.nameTh
                else name.text = allBanks.name
                description.text = "${item.accNo} $verifyText"
                val chainName = GeneralHelper.getChainName(bankId)
                // A blank chain name clears the icon instead of loading one, so a reused row does
                // not keep the previous account's image.
                if(chainName.isNotBlank()){
                    Glide.with(context).load(chainName).into(icon)
                } else {
                    Glide.with(context).clear(icon)
                }

                remove.setOnDebouncedClick(1500L) { onAction.invoke(item, "yes") }
            } else {
                // The account number and the remove handler are still set here, so an account
                // whose bank is absent from the config can still be removed.
                name.text = ""
                description.text = "${item.accNo} $verifyText"
                Glide.with(context).clear(icon)
                remove.setOnDebouncedClick(1500L) { onAction.invoke(item, "yes") }
            }
        }
    }

    override fun getItemCount(): Int = data.size
}
