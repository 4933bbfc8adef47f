/*
 * Routes clicks from many screens through one View.OnClickListener. onClick switches on actionId,
 * casts target to the type that case expects, and runs that screen's action on it. The two
 * constructor values are the only state, and nothing checks that they match, so a wrong pairing
 * throws ClassCastException at click time. Any actionId other than 0 to 26 falls to the last
 * branch, which treats target as a PinPadAdapter and forwards a delete key to its listener if one
 * is set.
 */
package app.dispatch4

import android.view.View
import android.webkit.URLUtil
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import app.trade.ui.CancelConfirmationDialog as ActionDialog
import activity.ActivityDetailsDialog
import app.adapters.AffiliateAdapter
import app.adapters.BannerAdapter
import app.adapters.LevelRewardsAdapter
import analytics.Analytics
import app.bankaccount.ManageBankAccountFragment
import app.convert.usdf.ConvertSmallBalancesFragment
import app.dispatch5.SpotChartFragment
import app.dispatch5.SpotChartLiveFragment
import app.events.AppEventHelper
import analytics.EventType
import app.futures.dialogs.LeverageDialog
import app.futures.dialogs.ReduceOnlyDialog
import app.futures.dialogs.TransferFuturesDialog
import app.futures2.FuturesWalletFragment
import app.instrument.market.InstrumentListFragment
import app.menu.MenuItem
import app.mivato.dialog.KycCheckDialog
import app.signup.RegisterPasswordFragment
import app.trade.ui.OrderDetailsDialog
import app.ui.widget.setTextViewColor
import com.obderen.android.MainActivity
import com.obderen.android.PinActivity
import com.obderen.android.ServerUnavailableActivity
import com.obderen.android.gl.R
import com.obderen.android.module.future.ui.customview.ObderenTradeRadioGroup
import com.obderen.android.module.future.ui.customview.ObderenWalletAmountView
import com.obderen.android.ui.showAddBankAccount
import com.obderen.android.utils.extensions.checkKycVerified
import com.skydoves.balloon.Balloon
import dashboard.DashboardFragment
import dashboard.DashboardMenuFragment
import dialog.DialogHelper
import futures.ui.FuturesHeaderFragment
import nfc.identity.ExitDialogCallback
import nfc.identity.IdentityVerifyFragment
import nfc.identity.PassportInfoFragment
import ui.pinpad.PinPadAdapter

// Shared click listener; actionId selects which screen's handler runs on target.
class ClickHandler(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {

    /**
     * Each branch casts with an unchecked as, so target must be the type named in the branch for
     * the chosen actionId.
     */
    override fun onClick(view: View) {
        when(actionId) {
            0 -> MainActivity.onMaintenanceConfirmClicked(target as MainActivity, view)

            1 -> PinActivity.onPinViewClick(target as PinActivity, view)

            2 -> (target as HomeFragment).publicActivity?.goToMainActivity()

            3 -> ServerUnavailableActivity.onServerUnavailableViewClick(target as ServerUnavailableActivity, view)

            4 -> {
                val holder = target as AffiliateAdapter.AffiliateViewHolder
                // The flag is flipped first and both lines after it read the new value: a
                // collapsed row becomes visible with the up arrow, an expanded one goes GONE with
                // the down arrow.
                holder.expanded = !holder.expanded
                holder.binding.llExpandPart.visibility = if (holder.expanded) View.VISIBLE else View.GONE
                (holder.binding.imgArrow as AppCompatImageView)
                    .setImageResource(if (holder.expanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
            }

            5 -> {
                val adapter = target as BannerAdapter
                // The clicked view's tag must hold the link as a String; a missing or non-String
                // tag makes this cast throw.
                val url = view.tag as String
                if (URLUtil.isValidUrl(url)) {
                    // Valid URLs containing open?page go to the deep-link handler; other valid
                    // URLs are opened as plain links.
                    if (url.contains("open?page")) {
                        adapter.handleDeepLink(url)
                    } else {
                        adapter.openUrl(url)
                    }
                } else if (url.isNotEmpty() && !url.contains("#")) {
                    // Reached only for strings that fail isValidUrl, are non-empty and contain no
                    // #, so a tag of # does nothing.
                    adapter.handleDeepLink(url)
                }
            }

            // INVISIBLE hides the detail layout but keeps its space, unlike the GONE used in other
            // branches.
            6 -> {
                (target as LevelRewardsAdapter.LevelViewHolder).binding.detailLayout.visibility = View.INVISIBLE
            }

            7 -> {
                val fragment = target as FuturesHeaderFragment
                // The tap is logged before the KYC check, so it is recorded even when no dialog
                // opens.
                AppEventHelper.logFragmentEvent(fragment, EventType.TAP, "Tapped leverage in Trade Page")
                // On a failed check nothing opens; otherwise present positions open LeverageDialog
                // with them, and null positions open TransferFuturesDialog.
                if (fragment.mainActivity.checkKycVerified()) {
                    if (fragment.chartViewModel.positions.value != null) {
                        LeverageDialog(fragment.chartViewModel.positions.value!!).show(fragment.childFragmentManager, null)
                    } else {
                        TransferFuturesDialog().show(fragment.childFragmentManager, null)
                    }
                }
            }

            8 -> {
                val radioGroup = target as ObderenTradeRadioGroup
                // Runs before the third view is styled and before 0.25 is stored;
                // amountSelectedListener then receives the same value now held in amountToDivide.
                radioGroup.refreshRadioSelection(true)
                radioGroup.skipNextUpdate = true
                (radioGroup.binding.thirdView as TextView).setBackgroundResource(radioGroup.tertiaryBackgroundRes)
                (radioGroup.binding.thirdView as TextView).setTextViewColor(R.color.btz_color_white_alpha95)
                radioGroup.amountToDivide = 0.25
                radioGroup.amountSelectedListener.invoke(0.25)
            }

            9 -> (target as ObderenWalletAmountView).maskClickListener.invoke()

            10 -> (target as ReduceOnlyDialog).dismiss()

            11 -> (target as TransferFuturesDialog).dismiss()

            12 -> {
                val fragment = target as InstrumentListFragment
                fragment.applySort(fragment.sortVolumeKey)
            }

            13 -> {
                val balloon = (target as SpotChartFragment).balloon
                // The balloon is nullable; when set it is shown above the clicked view, otherwise
                // the click does nothing.
                if (balloon != null) {
                    balloon.showAlignTop(view)
                }
            }

            14 -> (target as SpotChartLiveFragment).showOrderBook()

            15 -> {
                val fragment = target as IdentityVerifyFragment
                // requireContext throws if the fragment is detached; the No label is passed before
                // Yes, and ExitDialogCallback gets the fragment to act on the choice.
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.txt_exit_nfc_dialog_header)
                val message = fragment.getString(R.string.txt_exit_nfc_dialog_desc)
                val negativeText = fragment.getString(R.string.txt_no)
                val positiveText = fragment.getString(R.string.txt_yes)
                DialogHelper.showTwoChoiceDialogSimple(context, title, message, negativeText, positiveText, ExitDialogCallback(fragment))
            }

            16 -> {
                val fragment = target as PassportInfoFragment
                fragment.showDatePicker(fragment.requireContext(), fragment.binding.edtDateBirth)
            }

            17 -> (target as ActivityDetailsDialog).dismiss()

            18 -> (target as ManageBankAccountFragment).showAddBankAccount()

            19 -> {
                val fragment = target as DashboardFragment
                // The event is logged even when mainActivity is null, in which case the safe call
                // skips goToQrGlobal.
                Analytics.logEvent(EventType.TAP, "Tapped Scan QR Code Button on Top Right of Dashboard", emptyMap())
                fragment.mainActivity?.goToQrGlobal()
            }

            20 -> (target as DashboardMenuFragment).mainActivity?.goToMenu(MenuItem.BUY_SELL)

            21 -> {
                ((target as ConvertSmallBalancesFragment).findCachedViewById(R.id.confirmView) as CardView).visibility = View.GONE
            }

            22 -> (target as OrderDetailsDialog).dismiss()

            23 -> {
                val dialog = target as ActionDialog
                // The dialog is dismissed before parentListener.onConfirm runs.
                dialog.dismiss()
                dialog.parentListener.onConfirm()
            }

            24 -> {
                val fragment = target as FuturesWalletFragment
                // The flag is cleared, both buttons restyled and fragment.adapter set on the list
                // before updateEmptyState runs last.
                fragment.isPositionsTab = false
                fragment.binding.rbPositions.setTextViewColor(R.color.white)
                fragment.binding.rbPositions.setBackgroundResource(R.drawable.bg_solid_22224e_4dp_right)
                fragment.binding.rbAssets.setTextViewColor(R.color.color_d2d2d2_80)
                fragment.binding.rbAssets.setBackgroundResource(R.drawable.bg_solid_13132c_4dp_left)
                fragment.binding.list.adapter = fragment.adapter
                fragment.updateEmptyState()
            }

            25 -> (target as RegisterPasswordFragment).registerActivity.onBackPressed()

            // dismissAllowingStateLoss, unlike dismiss, does not throw when the host state has
            // already been saved.
            26 -> (target as KycCheckDialog).dismissAllowingStateLoss()

            else -> (target as PinPadAdapter).actionListener?.onDeleteKey()
        }
    }
}
