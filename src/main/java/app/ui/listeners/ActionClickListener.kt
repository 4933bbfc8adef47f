/*
 * Routes one click to a screen-specific behaviour chosen by the integer action given at
 * construction: navigation, clipboard copies, preference writes, analytics events or filling a
 * stake amount. Each branch first casts the held fragment to the type that action expects, so a
 * mismatched action and fragment throws ClassCastException. Thirteen codes, 0 through 12, have
 * their own branches, and any other value falls to the final branch, which opens a top-up web
 * view. Most branches reach the host through the fragment's mainActivity and do nothing when it is
 * null, but action 0 asserts it is non-null.
 */
package app.ui.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import analytics.Analytics
import analytics.EventType
import app.events.AppEventHelper
import com.obderen.android.AdsActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.ui.ActivityLogFragment
import com.obderen.android.ui.AdsFragment
import com.obderen.android.ui.ChangeBGFragment
import com.obderen.android.ui.CryptoActionFragment
import com.obderen.android.ui.CryptoFragment
import com.obderen.android.ui.DeepPocketTopUpWebviewFragment
import com.obderen.android.ui.EnableTwoFaFragment
import com.obderen.android.ui.FreedomMallConsentFragment
import com.obderen.android.ui.PairingsFragment
import com.obderen.android.ui.ProfileFragment
import com.obderen.android.ui.ReferralFragment
import com.obderen.android.ui.SecurityFragment
import com.obderen.android.ui.SendCryptoExternalFragment
import com.obderen.android.ui.Sort
import com.obderen.android.ui.StakeConfirmFragment
import com.obderen.android.ui.SupportFragment
import com.obderen.android.ui.WebViewFragment
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.replaceFragmentAnimated
import com.obderen.android.utils.extensions.replaceFragmentWithSlide
import com.obderen.android.utils.extensions.showToastForThrowable
import java.math.BigDecimal

/**
 * Click listener shared by several fragments; [action] selects which fragment
 * [fragment] is and which handler runs.
 */
class ActionClickListener(val fragment: Fragment, val action: Int,): View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            6 -> {
                // The cast statement smart-casts the stable val fragment, so later lines use
                // PairingsFragment members directly.
                fragment as PairingsFragment
                // Passing the negated current flag toggles the order, so repeated taps alternate
                // between ascending and descending by volume.
                fragment.sortBy(Sort.VOLUME,!fragment.isAscending)
            }
            0 -> {
                fragment as ActivityLogFragment
                // Unlike the other branches, this one uses !! and throws NullPointerException if
                // mainActivity is null.
                fragment.mainActivity!!.onBackPressed()
            }
            7 -> {
                fragment as ProfileFragment
                fragment.mainActivity?.replaceFragment(
                    SecurityFragment(),
                    "SecurityFragment")
            }
            8 -> {
                fragment as ReferralFragment
                fragment.apply {
                    try {
                        val clipboard: ClipboardManager? =
                            mainActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        val clip: ClipData = ClipData.newPlainText(
                            getString(R.string.share_referral),
                            referralLink
                        )
                        clipboard?.setPrimaryClip(clip)
                    } catch (e: Exception) {
                        // Any failure while building or setting the clip is shown as a toast
                        // tagged with the fragment name instead of propagating.
                        mainActivity?.showToastForThrowable(e,"ReferralFragment")
                    }
                }
            }
            2 -> {
                fragment as ChangeBGFragment
                // The preference is written before the checkmarks refresh, so they reflect the new
                // "bg" value.
                SharedPrefUtil.putString("bg", "Black")
                fragment.updateCheckmarks()
            }
            9 -> {
                fragment as SecurityFragment
                // The switch state is read at click time, so true leads to the enable screen and
                // false to the disable screen.
                when (fragment.binding.menuTwoFactor.isSwitchEnable) {
                    true -> {
                        // go to enable 2fa page
                        SharedPrefUtil.putString( "Code", null )
                        // The current screen is popped before the enable screen slides in, so back
                        // navigation skips the security screen.
                        fragment.mainActivity?.popUpFragment()
                        fragment.mainActivity?.replaceFragmentWithSlide(
                            EnableTwoFaFragment(),
                            true
                        )
                    }
                    else -> {
                        // go to disable 2fa page
                        fragment.mainActivity?.disableAuth2FAScreen()
                    }
                }
            }
            1 -> {
                // The host activity is cast to AdsActivity without a check and throws if it is
                // another type.
                fragment as AdsFragment
                ( fragment.activity as AdsActivity ).getStarted()
            }
            5 -> {
                fragment as FreedomMallConsentFragment
                Analytics.tracker.trackEvent(
                    EventType.TAP,
                    "Tapped Agree with Consent on Freedom Mall Consent Page",
                    emptyMap()
                )
                // Consent is stored before navigating, so it is already recorded when the mall
                // opens.
                SharedPrefUtil.putBoolean("consent_freedom_mall", true)
                fragment.mainActivity?.goToMall(true)
            }
            3 -> {
                fragment as CryptoActionFragment
                fragment.mainActivity?.let {
                    // requireView throws if the fragment's view does not exist, and the copied
                    // text is whatever secondAddress currently shows.
                    GeneralHelper.copyToClipboard(
                        it,
                        fragment.requireView().findViewById<TextView>(R.id.secondAddress).text.toString(),
                        fragment.getString(R.string.copied_address)
                    )
                }
            }
            10 -> {
                fragment as SendCryptoExternalFragment
                fragment.mainActivity?.let {
                    GeneralHelper.copyToClipboard(
                        it,
                        (fragment.findCachedViewById(R.id.etDestinationTagReceive) as TextView).text.toString(),
                        fragment.getString(R.string.copied_destination_tag)
                    )
                }
            }
            4 -> {
                fragment as CryptoFragment
                AppEventHelper.logFragmentEvent(fragment,EventType.TAP,"Tapped Transfer Button on Coin Page")
                fragment.mainActivity?.let {
                    it.gotoTransfer(false)
                }
            }
            11 -> {
                fragment as StakeConfirmFragment
                Analytics.tracker.trackEvent(EventType.TAP, "Tapped Max Amount in Details", emptyMap())
                // The remaining stake is used only if it is non-null, non-zero and smaller than
                // the net balance, with a null balance counted as 0. For example, remaining 5 and
                // balance 10 fill 5, while remaining 5 and balance 3 fall back to the maximum
                // text. compareTo ignores scale, so 0.00 counts as zero.
                if (fragment.remainingStake != null && fragment.remainingStake!!.compareTo(BigDecimal.ZERO) != 0 && (fragment.netBalance1 ?: BigDecimal(0)).compareTo(fragment.remainingStake!!) > 0) {
                    // The amount is formatted with coin1's decimal places, or 0 of them when coin1
                    // is null.
                    fragment.binding.etCoin1.setText(GeneralHelper.formatDecimal(fragment.remainingStake, fragment.coin1?.decimalPlaces ?: 0, false))
                } else {
                    fragment.binding.etCoin1.setText(fragment.binding.txtMaximum.text)
                }
            }
            12 -> {
                fragment as SupportFragment
                // An ACTION_VIEW intent lets the system pick an app to open the external page.
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example"))
                fragment.startActivity(browserIntent)
            }
            else -> {
                // Every action outside 0 through 12 reaches this cast, so it needs a
                // WebViewFragment.
                fragment as WebViewFragment
                // The query string is built by plain concatenation of the stored base URL and
                // account id, with no encoding.
                val url = SharedPrefs.getWebBaseUrl() + "standalone_topup?token=" + "1" + "&account_id=" + SharedPrefs.getAccountId() + "&dev=true"
                fragment.mainActivity?.let { mainActivity ->
                    val deepPocketTopUpWebviewFragment = DeepPocketTopUpWebviewFragment()
                    deepPocketTopUpWebviewFragment.apply {
                        link = url
                        // On exit, the top-up screen is popped through the listener's fragment's
                        // activity.
                        onExitTopUpAction = DeepPocketTopUpWebviewFragment.OnExitTopUpAction { fragment.mainActivity?.popUpFragment() }
                    }
                    mainActivity.replaceFragmentAnimated(
                        R.id.frameLayout,
                        deepPocketTopUpWebviewFragment,
                        true
                    )
                }
            }
        }
    }
}
