/*
 * Routes every click through one View.OnClickListener, choosing the action by the integer kind
 * fixed at construction. Each branch casts target with as, so a target of the wrong type for its
 * kind throws ClassCastException only when the click happens. Several branches call through safe
 * calls, so a missing activity, listener, balloon or callback turns the click into a no-op. Kind 0
 * ties into LoginSignupFragment's result launcher, kind 7 hands follow-up work to
 * DispatchRunnable, and kind 23 builds its own email chooser.
 */
package app.dispatch4

import android.content.pm.PackageManager
import app.adapters.CryptoHolder
import app.adapters.MarketPairAdapter
import app.confirmdialog.ConfirmDialogFragment
import dashboard.DashboardAssetFragment
import dashboard.DashboardFragment
import dashboard.DashboardMenuFragment
import app.dispatch3.DispatchRunnable
import app.dispatch5.SpotChartFragment
import android.app.Dialog
import app.events.AppEventHelper
import app.events2.AppEventsUtility
import app.futures.dialogs.ClosePositionDialog
import app.futures.dialogs.LeverageDialog
import app.futures2.FuturesChartFragment
import app.futures2.FuturesDropdownFragment
import app.instrument.market.InstrumentListFragment
import app.torvelio.TorveLioPage
import app.mivato.dialog.MivaToDialog
import ui.pinpad.PinPadAdapter
import app.screeninit.AuthFragment
import androidx.fragment.app.Fragment
import analytics.EventType
import app.trade.ui.AmountFragment
import app.trade.ui.EddDialog
import app.trade.ui.OrderDetailsDialog
import app.trade.ui.SwitchAccountDialog
import app.ui.widget.setTextViewColor
import com.skydoves.balloon.Balloon
import java.util.ArrayList

// Click listener shared by several screens: `kind` selects which action runs on `target`.
class ClickDispatcher(val target: Any, val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) { when (kind) {

        // Sign-up button: opens the registration screen, passing on a referral code
        0 -> { val f = target as LoginSignupFragment
            val intent = android.content.Intent(f.requireContext(), com.obderen.android.ui.register.RegisterActivity::class.java)
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // The referral code is forwarded only when the fragment's arguments hold one;
            // otherwise the extra is left out.
            f.arguments?.getString("referral_code")?.let { intent.putExtra("referral_code", it) }
            // Launching through the fragment's resultLauncher means a RESULT_OK from registration
            // makes LoginSignupFragment click its own login button.
            f.resultLauncher.launch(intent)
        }
        // dismiss promoDialog
        1 -> { (target as com.obderen.android.MainActivity).promoDialog?.dismiss() }
        // goToMainActivity
        2 -> { val f = target as HomeFragment; f.publicActivity?.goToMainActivity() }
        // Hands both the activity and the clicked view to the activity's class-level handler,
        // which picks the action.
        3 -> { com.obderen.android.VersionUpdateActivity.onActionClick(target as com.obderen.android.VersionUpdateActivity, v) }

        // callback.onItemClicked
        4 -> { val h = target as CryptoHolder
            // A null reference, or one that yields no callback, makes the click a no-op; the
            // adapter position is read at click time.
            val auto = h.callbackRef?.get() ?: return
            (auto as MarketPairAdapter.MarketPairCallback)
                .onItemClicked(h.selectedItem, h.adapterPosition) }

        // onPairRequested
        5 -> { val t = target as com.obderen.android.module.future.ui.customview.ObderenFutureToolbar
            // Passes the toolbar's current instrument to its onPairRequested callback.
            t.onPairRequested.invoke(t.instrument) }

        // 75%
        6 -> { val r = target as com.obderen.android.module.future.ui.customview.ObderenTradeRadioGroup
            // Resets the group first, then styles fifthView and reports 0.75 both by storing it in
            // amountToDivide and by passing it to the listener.
            r.refreshRadioSelection(true); r.skipNextUpdate = true
            r.binding.fifthView.setBackgroundResource(r.tertiaryBackgroundRes)
            (r.binding.fifthView as android.widget.TextView).setTextViewColor(com.obderen.android.gl.R.color.btz_color_white_alpha95)
            r.amountToDivide = 0.75
            r.amountSelectedListener(0.75) }

        // switches the size label to the editable size field
        7 -> { val d = target as ClosePositionDialog
            d.binding.size.visibility = android.view.View.GONE
            d.binding.edtSize.visibility = android.view.View.VISIBLE
            d.binding.edtSize.setText(null)
            d.binding.amountPercentage.refreshRadioSelection(true)
            val edtSize: android.view.View = d.binding.edtSize
            // Posted to the field's message queue so the DispatchRunnable with kind 4 runs after
            // this handler returns, when the field is already visible and cleared.
            edtSize.post(DispatchRunnable(edtSize, d, 4)) }

        // leverage popup cancel
        8 -> { val d = target as LeverageDialog
            AppEventHelper.logFragmentEvent(d, EventType.TAP, "Tapped Futures Leverage Popup Cancel")
            d.dismiss() }

        9 -> { val f = target as InstrumentListFragment
            // Re-applies the sort using the fragment's current sortChangeKey.
            f.applySort(f.sortChangeKey) }

        // opens the chart page in the web view
        10 -> { val f = target as SpotChartFragment
            // A null pairKey becomes an empty string before the chart URL is built.
            val url = com.obderen.android.utils.GeneralHelper.buildChartUrl(f.pairKey ?: "", true)
            // If the fragment has no context, nothing is started.
            f.context?.let { it.startActivity(android.content.Intent(it, com.obderen.android.ui.WebViewActivity::class.java).putExtra("link", url)) } }

        // clear text
        11 -> { val s = target as com.obderen.android.ui.custom.ObderenSearchField
            s.binding.label.setText(null) }

        // goToWallet
        12 -> { val f = target as DashboardAssetFragment
            f.mainActivity?.goToWallet() }
        13 -> { val f = target as DashboardFragment
            f.mainActivity?.goToProfileMenu() }
        // goToTorveLioWeb
        14 -> { val f = target as DashboardMenuFragment
            f.mainActivity?.goToTorveLioWeb(TorveLioPage.PROFILE_STATISTIC) }

        15 -> { val d = target as EddDialog
            // Reports "skip" to the parent before dismissing.
            d.parent.onEDDUpdateInfo("skip")
            d.dismiss() }
        16 -> { (target as OrderDetailsDialog).dismiss() }
        17 -> { val d = target as SwitchAccountDialog
            d.dismiss()
            // The other app is launched only when the stored region code is not "gl"; the dialog
            // is dismissed either way.
            if (com.obderen.android.core.data.SharedPrefUtil.getRegionCode() != "gl") {
                d.launchObderenApp()
            } }
        18 -> { val f = target as AmountFragment
            f.mainActivity?.popUpFragment() }

        19 -> { val d = target as MivaToDialog
            // Dismisses first, then tells the listener to start trading.
            d.dismiss(); d.listener.onStartTrading() }
        // heightBalloon
        20 -> { val f = target as FuturesChartFragment
            // Anchors the balloon below the clicked view; with no balloon set, the click does
            // nothing.
            f.balloon?.let { it.showAlignBottom(v!!) } }
        21 -> { val f = target as FuturesDropdownFragment
            f.applySort(f.sortName) }

        // mainActivity.onBackPressed
        22 -> { val f = target as AuthFragment
            // With no mainActivity, the back press is skipped.
            f.mainActivity?.onBackPressed() }

        // mailto picker
        23 -> { val f = target as Fragment
            try {
                // Queries which activities can handle a mailto: URI to find the installed email
                // apps.
                val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("mailto:"))
                val packageManager: PackageManager = f.requireActivity().packageManager
                val emailApps = packageManager.queryIntentActivities(intent, 0)
                if (emailApps.isNotEmpty()) {
                    // The first email app's launch intent becomes the chooser's base target.
                    val chooser = android.content.Intent.createChooser(packageManager.getLaunchIntentForPackage(
                            emailApps.first().activityInfo.packageName), "")
                    val labeledIntents = ArrayList<android.content.pm.LabeledIntent>()
                    // the first app is the chooser's target, the others are offered as extra choices
                    for (i in 1 until emailApps.size) {
                        val app = emailApps[i]
                        val packageName = app.activityInfo.packageName
                        // Apps without a launch intent are skipped; for example, with three email
                        // apps where the third has none, the chooser offers the first plus one
                        // extra.
                        val launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName)
                                ?: continue
                        labeledIntents.add(android.content.pm.LabeledIntent(launchIntentForPackage, packageName, app.loadLabel(packageManager), app.icon))
                    }
                    val array = labeledIntents.toTypedArray()
                    chooser.putExtra(android.content.Intent.EXTRA_INITIAL_INTENTS, array)
                    // Backs out of the current screen before starting the chooser, as the fallback
                    // branch also does.
                    f.requireActivity().onBackPressed()
                    f.startActivity(chooser)
                } else {
                    f.requireActivity().onBackPressed()
                    // When no app handles mailto:, falls back to a chooser over apps in the email
                    // category.
                    val emailCategoryIntent = android.content.Intent(android.content.Intent.ACTION_MAIN)
                    emailCategoryIntent.addCategory(android.content.Intent.CATEGORY_APP_EMAIL)
                    f.startActivity(android.content.Intent.createChooser(emailCategoryIntent, "Email"))
                }
            } catch (e: Exception) {
                // Any exception here is logged and swallowed, so the click ends without an email
                // chooser.
                AppEventsUtility.logException(e,
                    Fragment::class.java.simpleName)
            } }

        24 -> { val a = target as PinPadAdapter
            // Each pin-pad key must carry its digit as an Int tag; the digit is forwarded only
            // when a listener is set.
            a.digitListener?.onDigitPressed(v!!.tag as Int) }
        // dialog.cancel
        25 -> { (target as Dialog).cancel() }
        // onClick(ACTION_CONFIRM)
        26 -> { val d = target as ConfirmDialogFragment
            // With no onResult callback set, the confirm click does nothing.
            d.onResult?.invoke("ACTION_CONFIRM") }

        else -> { com.britefen.ymchat.YellowBotWebviewFragment.onCloseClick(target as com.britefen.ymchat.YellowBotWebviewFragment, v) }
    } }
}
