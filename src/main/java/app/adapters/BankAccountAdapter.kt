/*
 * Shows a list of the user's bank accounts, one row each, with a bank logo, a bank name and the
 * account text. getView looks up each account's bank in the allBanks map from the config, which is
 * read once when the adapter is built. It reuses recycled rows through a view holder kept in the
 * row's tag. It picks an English or Thai bank name from the saved language or the device locale.
 * It also attaches a SwitchClickListener built from the adapter, the item and 1.
 */
package app.adapters

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.model2.BankAccount
import app.model2.ConfigResponse
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import java.util.Locale
import com.bumptech.glide.Glide

class BankAccountAdapter(activity: Activity, dataSource: MutableList<BankAccount>, listener: OnAccountClickListener?) :
    BaseAdapter() {

    val accounts: MutableList<BankAccount> = dataSource
    val listener: OnAccountClickListener? = listener
    val inflater = activity.layoutInflater
    /**
     * Read only once, so later config changes don't reach this adapter; getView throws a
     * NullPointerException if this or its allBanks map is null.
     */
    val prefs: ConfigResponse? = SharedPrefs.getConfig()

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val bankMap = prefs!!.allBanks!!
        // The map is keyed by the bankId as a string, so a null bankId looks up the key "null". A
        // missing bank leaves the name empty rather than failing.
        val bank = bankMap[item.bankId.toString()]
        val view: View
        val holder: BankAccountViewHolder
        if (convertView == null) {
            holder = BankAccountViewHolder()
            // With a null parent, the layout params on the row layout's root are ignored.
            view = inflater.inflate(R.layout.row_spinner_bank_account_2, null)

            holder.bankNameView = view.findViewById(R.id.bank_name)
            holder.accountView = view.findViewById(R.id.bank_account)
            holder.logoView = view.findViewById(com.obderen.android.gl.R.id.image)
            view.tag = holder
        } else {
            // Only works because every row built in the branch above stores its holder in the tag.
            holder = convertView.tag as BankAccountViewHolder
            view = convertView
        }
        // A null bankId is passed as 0; a blank result shows the fallback drawable instead of
        // calling Glide.
        val icon = GeneralHelper.getChainName(item.bankId ?: 0)
        if (icon.isBlank()) {
            holder.logoView?.setImageResource(R.drawable.ic_bottom_menu_btz)
        } else {
            val bankLogo = holder.logoView
            if (bankLogo != null) {
                Glide.with(bankLogo).load(icon).into(bankLogo)
            }
        }

        // A saved language wins; otherwise the device's primary locale is used, read from
        // locales[0] on API 24 and up and from the older locale field below that.
        val defaultPhoneLanguage = SharedPrefUtil.getLanguage() ?: holder.accountView!!.context.resources.configuration.run {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) locales[DEFAULT_POSITION] else locale
        }.language.uppercase(Locale.getDefault())

        // Only "TH" selects nameTh; "EN" and every other language fall back to name. For example,
        // a saved "th" is uppercased to "TH" and shows the Thai name.
        val bankName = if ("EN" == defaultPhoneLanguage.uppercase(Locale.getDefault())) {
            bank?.name ?: ""
        } else if ("TH" == defaultPhoneLanguage.uppercase(Locale.getDefault())) {
            bank?.nameTh ?: ""
        } else {
            bank?.name ?: ""
        }

        // Only verify == 1 adds the label; otherwise the name keeps a trailing space from the
        // template below.
        val verify = if (item.verify == 1) {
            holder.accountView!!.context.resources.getString(R.string.verified_bank)
        } else {
            ""
        }
        val fullBankName = "$bankName $verify"
        holder.bankNameView!!.text = fullBankName
        // Shows "accName, accNo", or accNo alone when the account name is null or empty.
        holder.accountView!!.text = if (TextUtils.isEmpty(item.accName)) {
            item.accNo
        } else {
            "${item.accName}, ${item.accNo}"
        }
        view.setOnClickListener(SwitchClickListener(this, item, 1))
        return view
    }

    override fun getItem(position: Int): BankAccount {
        return accounts[position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so row ids can't tell the rows apart.
        return 0
    }

    override fun getCount(): Int = accounts.size

    class BankAccountViewHolder {
        var bankNameView: TextView? = null
        var accountView: TextView? = null
        var logoView: ImageView? = null
    }

    interface OnAccountClickListener {
        fun onAccountClick(account: BankAccount?)
    }
}
