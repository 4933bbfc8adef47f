/*
 * Handles a placed order: it always closes the fee helper, re-enables the action button and
 * records the trade, then branches on status. A status of "Accepted", compared case-insensitively,
 * stores low-volume consent, posts a wallet refresh event, flags activities and orders for reload,
 * clears both inputs, shows a success message and refetches wallets. Any other status routes to
 * the error message handler.
 */
package com.obderen.android.ui

import android.view.View
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.showRefundSuccess
import app.client.RxBus
import app.event.FiatWalletRefreshEvent
import app.account.model.Order
import app.network2.AlphaPointClient
import io.reactivex.rxjava3.kotlin.addTo

internal class BuySellFragmentDialogConfirmAction1(
  private val fragment: BuySellFragment
) : (Order) -> Unit {
  public final override fun invoke(order: Order) {
    fragment.feeHelper?.dismiss()
    fragment.binding.btnAction.setEnabled(true)
    // Runs before the status check, so rejected orders reach it too.
    GeneralHelper.trackFirstTrade(fragment.requireContext())
    val isSuccess = order.status.equals("Accepted", ignoreCase=true)
    if (isSuccess) {
      if (fragment.binding.cbLowVolume.visibility == View.VISIBLE &&
          fragment.binding.cbLowVolume.isChecked) {
        val lowVolumePairs = SharedPrefUtil.getLowVolumePairsAccepted().toMutableList()
        val selectedSymbol = fragment.selectedInstrument?.symbol ?: ""
        // Appended without checking for an existing entry; an empty string is added when no
        // instrument is selected.
        lowVolumePairs.add(selectedSymbol)
        SharedPrefUtil.setLowVolumePairsAccepted(lowVolumePairs)
      }

      // Trigger wallet balance refresh event
      val refreshEvent = FiatWalletRefreshEvent()
      RxBus.post(refreshEvent)
      fragment.mainActivity?.refreshSpot()
      SharedPrefUtil.setRefreshActivities(true)
      SharedPrefUtil.setRefreshOrders(true)

      GeneralHelper.logAppsFlyerEvent(fragment.requireContext(), "Trade_fulfilled")

      // Reset input fields
      fragment.binding.etProduct1.setText("")
      fragment.binding.etProduct2.setText("")

      // Notify the user and reload the wallets
      fragment.mainActivity?.showRefundSuccess(R.string.order_has_matched)
      // Fetched on the io scheduler and delivered on the main thread; results go to the two
      // companion handlers, and the subscription joins the fragment's disposable container.
      AlphaPointClient.INSTANCE.getWallets(SharedPrefs.getAccountId())
      .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
      .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(
        BuySellFragmentDialogConfirmAction11(fragment),
        BuySellFragmentDialogConfirmAction12(fragment),
        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
      )
      .addTo(fragment.getRxDispose())
    }
   else {
      // A null message counts as length 0. "Bad" (3 characters) takes the detailed path, while
      // "OK" or null passes null to handleErrorMessage.
      val errorCode = order.errormsg?.length ?: 0
      if ((errorCode) > 2) {
        fragment.mainActivity?.handleErrorMessage(
            fragment.context?.let { GeneralHelper.getErrorMessage(it, order.errormsg) })
      } else {
        fragment.mainActivity?.handleErrorMessage(null)
      }
    }
    return
  }
}
