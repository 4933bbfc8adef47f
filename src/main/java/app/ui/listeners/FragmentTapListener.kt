/*
 * Routes one click to an action on the fragment that owns the tapped view. The integer given at
 * construction picks a branch, and that branch casts the stored fragment to the type it expects.
 * It then navigates, dismisses, toggles state, or opens a dialog or link through that fragment or
 * its activity. Apart from those two values, the listener keeps no state of its own: everything
 * else is read from shared preferences or the fragment's views at tap time. Each integer must be
 * paired with the matching fragment type, because every `as` cast throws ClassCastException on a
 * mismatch.
 */
package app.ui.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.events2.AppEventsUtility
import app.menu.MenuItem
import app.trade.ui.TradeSide
import app.addressbook.SaveAddressDialog
import app.trade.ui.CryptoTradeSelectionDialog
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.ui.AboutUsFragment
import com.obderen.android.ui.ActivityLogFragment
import com.obderen.android.ui.AddBankAccountFragment
import com.obderen.android.ui.BuySellFragment
import com.obderen.android.ui.ChangePasswordFragment
import com.obderen.android.ui.ClaimBTZFragment
import com.obderen.android.ui.CryptoBuyMarketFragment
import com.obderen.android.ui.CryptoBuyStopFragment
import com.obderen.android.ui.CryptoFragment
import com.obderen.android.ui.FiatWalletsFragment
import com.obderen.android.ui.LanguageCountryFragment
import com.obderen.android.ui.LanguageCountryLanguageCallback as LanguageCountryListener
import com.obderen.android.ui.MaintenanceFragment
import com.obderen.android.ui.Market2Fragment
import com.obderen.android.ui.OnboardCountryFragment
import com.obderen.android.ui.OnboardLanguageFragment
import com.obderen.android.ui.OpenOrderTabFragment
import com.obderen.android.ui.PairingsFragment
import com.obderen.android.ui.PortfolioFragment
import com.obderen.android.ui.SecurityFragment
import com.obderen.android.ui.SpotFragment
import com.obderen.android.ui.TabOrderFragment
import com.obderen.android.ui.USDFActivityLogFragment
import com.obderen.android.ui.USDFWalletsFragment
import com.obderen.android.ui.WithdrawFiatFragment
import com.obderen.android.ui.WithdrawSuccessFragment
import com.obderen.android.utils.GeneralHelper
import analytics.Analytics
import analytics.EventType

/**
 * Click listener shared by several fragments; [actionId] tells which fragment [fragment] is and what the tap does.
 */
class FragmentTapListener(private val fragment:Fragment, private val actionId:Int): View.OnClickListener {
    /**
     * After its `as` check, each branch uses the fragment as a smart-cast type. Any id outside 0
     * to 20, including negative ones, falls to the last branch and is treated as
     * WithdrawSuccessFragment.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> (fragment as AboutUsFragment).mainActivity!!.popUpFragment()//AboutUsFragment
            1 -> (fragment as ActivityLogFragment).mainActivity?.goToMenu(MenuItem.DEPOSIT, true)//ActivityLogFragment
            2 -> (fragment as AddBankAccountFragment).dismissAllowingStateLoss()//AddBankAccountFragment
            3 -> (fragment as BuySellFragment).binding.btnAction.performClick()//BuySellFragment
            4 -> (fragment as ChangePasswordFragment).mainActivity?.onBackPressed()//ChangePasswordFragment
            5 -> (fragment as ClaimBTZFragment).dismiss()//ClaimBTZFragment
            6 -> { //CryptoBuyMarketFragment
                fragment as CryptoBuyMarketFragment
                // Re-set the focused field's text so its listeners recalculate
                if(fragment.isPriceFocused) fragment.binding.etSecond.setText(fragment.binding.etSecond.text.toString())
                // If both focus flags are true, both fields are re-set, the price field first.
                if(fragment.isAmountFocused) fragment.binding.etFirst.setText(fragment.binding.etFirst.text.toString())
            }
            7 -> { //CryptoBuyStopFragment
                fragment as CryptoBuyStopFragment
                // Buy/sell type 0 writes the default value into the second field, and any other
                // type writes it into the first. toPlainString avoids exponent notation, so 1E+3
                // is written as 1000. The cached view must exist, or the `!!` throws.
                if (SharedPrefs.getBuySellType()==0) (fragment.findCachedViewById(R.id.etSecond) as EditText?)!!.setText(fragment.defaultValue.toPlainString())
                else (fragment.findCachedViewById(R.id.etFirst) as EditText?)!!.setText(fragment.defaultValue.toPlainString())
            }
            8 -> { //CryptoFragment
                fragment as CryptoFragment
                // When the stored region code matches, a trade-selection dialog opens with buy set
                // to false. Otherwise the activity goes straight to spot trading on the sell side.
                if(SharedPrefUtil.getRegionCode()=="gl") { CryptoTradeSelectionDialog().apply { buy = false }.show(fragment.childFragmentManager,null) }
                else fragment.mainActivity?.goToSpotTrading(TradeSide.SELL)
            }
            9 -> (fragment as FiatWalletsFragment).mainActivity?.goToCard(fromWallet = true)//FiatWalletsFragment
            10 -> { //LanguageCountryFragment
                fragment as LanguageCountryFragment
                Analytics.logEvent(EventType.TAP,"Opened Language Screen", emptyMap())
                // The event is logged before navigating, so it is recorded even when mainActivity
                // is null and no screen opens.
                fragment.mainActivity?.replaceFragment(OnboardLanguageFragment.newInstance(true,true, LanguageCountryListener(fragment)),"OnboardLanguageFragment")
            }
            11 -> (fragment as MaintenanceFragment).baseActivity?.let { GeneralHelper.openSupportChat(it) } //MaintenanceFragment
            12 -> { // Market2Fragment
                fragment as Market2Fragment
                // The tapped view carries the link to open in its tag
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(view!!.tag as String))
                try {
                    view.context.startActivity(i)
                } catch (e: Exception) {
                    AppEventsUtility.logException(e, Market2Fragment::class.simpleName.toString())
                }
            }
            13 -> { //OnboardCountryFragment
                fragment as OnboardCountryFragment
                Analytics.logEvent(EventType.TAP,"Tapped Back on Country Screen", emptyMap())
                fragment.mainActivity?.popUpFragment()
            }
            // The selected instrument's id is passed only while instrument filtering is on. When
            // filtering is off or no instrument is selected, null is passed instead.
            14 -> (fragment as OpenOrderTabFragment).mainActivity?.replaceFragment(fragment = TabOrderFragment.newInstance(if(fragment.instrumentFilterEnabled) fragment.selectedInstrument?.instrumentId else null, 1), tag = "TabOrderFragment")//OpenOrderTabFragment
            15 -> { //PortfolioFragment
                fragment as PortfolioFragment
                // Toggle whether the portfolio balances are masked
                SharedPrefUtil.setBoolean("hidePortfolio", !(SharedPrefUtil.prefs?.getBoolean("hidePortfolio", false) ?: false))
                val isHidden = SharedPrefUtil.prefs?.getBoolean("hidePortfolio", false) ?: false
                fragment.updateHideIcon()
                // The adapter receives the new state and redraws every row so each one applies or
                // removes its masking.
                fragment.assetAdapter?.hideBalance = isHidden
                fragment.assetAdapter?.notifyDataSetChanged()
                val usdRateStr = SharedPrefs.getFiatProduct()?.product
                if (isHidden) {
                    // Both texts become a fixed run of asterisks, while the fiat product name
                    // stays in the estimate string.
                    fragment.binding.txtFiatEstimate.text = fragment.getString(R.string.estimated_balance_fiat, usdRateStr, "**********")
                    fragment.binding.txtBalance.text = "**********"
                } else {
                    // The unmasked values are kept in the views' tags
                    fragment.binding.txtFiatEstimate.text = fragment.getString(R.string.estimated_balance_fiat, usdRateStr, fragment.binding.txtFiatEstimate.tag as? String)
                    // If a tag is unset or not a String, `as? String` gives null instead of
                    // throwing.
                    fragment.binding.txtBalance.text = fragment.binding.txtBalance.tag as? String
                }
            }
            16 -> (fragment as SecurityFragment).mainActivity?.popUpAllFragment()//SecurityFragment
            17 -> { //SpotFragment
                fragment as SpotFragment
                PairingsFragment().show(fragment.childFragmentManager,PairingsFragment::class.simpleName)
            }
            18 -> (fragment as USDFActivityLogFragment).baseActivity?.let{GeneralHelper.checkNfcAndPrompt(it)} //USDFActivityLogFragment
            19 -> (fragment as USDFWalletsFragment).mainActivity?.onBackPressed() //USDFWalletsFragment
            // This simulates a click on the fragment's own back button, so that button's existing
            // handler runs.
            20 -> (fragment as WithdrawFiatFragment).binding.back.performClick() //WithdrawFiatFragment
            else -> (fragment as WithdrawSuccessFragment).withdrawExternal.let { withdrawAddress-> SaveAddressDialog().apply{external = withdrawAddress}.show(fragment.childFragmentManager, null)}//WithdrawSuccessFragment
        }
    }
}
