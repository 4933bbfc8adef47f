/*
 * Shows the outcome of one withdrawal ticket and keeps it current. onViewCreated starts a 500 ms
 * polling timer, loads the ticket from shared preferences as JSON, wires the back, done and cancel
 * buttons, then renders once with refreshResult(false). Each tick fetches the ticket by id, copies
 * the server's fields into the held ticket and re-renders with refreshResult(true); polling stops
 * once the status leaves Pending2Fa. refreshResult picks the screen by status and hands
 * accepted-type tickets to navigateToResult, while the cancel button's reply goes to
 * CancelWithdrawHandler or CancelWithdrawErrorHandler.
 */
package com.obderen.android.ui

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.showErrorResource
import com.obderen.android.utils.extensions.showRefundSuccess
import com.google.gson.reflect.TypeToken
import json.GsonProvider
import json.StatusConstants
import app.account.model.WithdrawTicket
import app.network2.AlphaPointClient
import io.reactivex.rxjava3.kotlin.addTo as disposeBy
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.concurrent.TimeUnit

class WithdrawSummaryFragment: BaseFragment() {
    /**
     * Null until onViewCreated parses it; polling updates this same object in place.
     */
    var ticket: WithdrawTicket? = null
    /**
     * The timer's observer, kept apart so polling can be disposed alone without clearing the other
     * subscriptions in rxDispose.
     */
    var subscription: io.reactivex.rxjava3.internal.observers.LambdaObserver<*>? = null

    companion object {
        const val initialState = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_withdraw_summary, container, false)
    }

    /**
     * With isSuccess true, hides the bottom bar, pops this summary and opens
     * WithdrawSuccessFragment as a popup, passing a null amount, fee, status or date as an empty
     * string; with false it only pops the summary.
     */
    fun navigateToResult(
        isSuccess: Boolean,
        title: String?,
        subtitle: String?,
        balance: String?,
        fee: String?,
        status: String?,
        date: String?
    )
    {
        if (isSuccess)
        {
            mainActivity!!.setVisibilityBtmBar(View.GONE)
            mainActivity!!.popUpFragment()
            mainActivity!!.replaceFragmentPopup(
                WithdrawSuccessFragment.newInstance(
                title,
                subtitle,
                balance.orEmpty(),
                fee.orEmpty(),
                status.orEmpty(),
                date.orEmpty(),
                ""
            ), null, "WithdrawSuccessFragment")
        }
        else
        {
            mainActivity?.popUpFragment()
        }
    }

    fun refreshResult(isPopup: Boolean){
        // Returning early here means timer ticks before the ticket is parsed, or after a failed
        // parse, leave the screen untouched.
        if (context == null || isDetached || ticket==null) return
        val formatSymbols = DecimalFormatSymbols()
        formatSymbols.groupingSeparator = ','
        formatSymbols.decimalSeparator = '.'
        // Fixed separators make the output independent of locale, with exactly two decimals:
        // 1234.5 shows as 1,234.50 and 0 as 0.00, and DecimalFormat's default half-even rounding
        // turns 0.125 into 0.12.
        val decimalFormat = DecimalFormat("#,###.##", formatSymbols)
        decimalFormat.minimumFractionDigits = 2
        decimalFormat.maximumFractionDigits = 2
        view?.findViewById<TextView>(R.id.txtWithdrawResultAmount)?.let { it.text = "${decimalFormat.format(ticket?.amount ?: BigDecimal.valueOf(0))} ${SharedPrefs.selectedProduct?.product}" }
        view?.findViewById<TextView>(R.id.txtWithdrawResultFee)?.let { it.text = "${decimalFormat.format(ticket?.fee ?: BigDecimal.valueOf(0))}" }
        view?.findViewById<TextView>(R.id.txtDate)?.let {
            // Without a creation timestamp, the current time in milliseconds is formatted instead.
            val timestamp = ticket?.createdTimestamp ?: System.currentTimeMillis().toString()
            mainActivity?.resources
            it.text = GeneralHelper.formatTimestamp(timestamp)
        }
        // Pending2Fa keeps the user here with the mail icon, the two-factor texts and the cancel
        // controls; because the literal is on the left, a null status falls through without error.
        if("Pending2Fa" == ticket?.status)
        {
            requireView().findViewById<ImageView>(R.id.imgStatus)!!.setImageResource(R.drawable.ic_mail)
            requireView().findViewById<TextView>(R.id.txtTitle)!!.setText(R.string.withdraw_title_pending_2fa)
            requireView().findViewById<TextView>(R.id.txtSubtitle)!!.setText(R.string.withdraw_subtitle_pending_2fa)
            requireView().findViewById<TextView>(R.id.txtStatus)!!.setText(R.string.wdstatus_pending_2_fa)
            requireView().findViewById<TextView>(R.id.txtCancel)!!.setVisibility(View.VISIBLE)
            requireView().findViewById<Button>(R.id.btnCancelWithdraw)!!.setVisibility(View.VISIBLE)
        }
        else if ("FullyProcessed" == ticket?.status) {
            // The success screen reuses the amount, fee and date already written into the
            // TextViews above, so those writes must happen first.
            navigateToResult(
                isPopup,
                this.getString(R.string.withdraw_requested),
                this.getString(R.string.withdraw_title_accepted),
                requireView().findViewById<TextView>(R.id.txtWithdrawResultAmount)!!.text.toString(),
                requireView().findViewById<TextView>(R.id.txtWithdrawResultFee)!!.text.toString(),
                this.getString(R.string.wdstatus_fully_processed),
                requireView().findViewById<TextView>(R.id.txtDate)!!.text.toString()
            )
        }
        else if ("Accepted" == ticket?.status || "Pending" == ticket?.status) {
            // Pending and Accepted share their titles and differ only in the status label.
            val status = if("Pending" == ticket?.status)  getString(R.string.wdstatus_pending) else getString(R.string.wdstatus_accepted)
            navigateToResult(
                isPopup,
                getString(R.string.withdraw_requested),
                getString(R.string.withdraw_title_accepted),
                requireView().findViewById<TextView>(R.id.txtWithdrawResultAmount)!!.text.toString(),
                requireView().findViewById<TextView>(R.id.txtWithdrawResultFee)!!.text.toString(),
                status,
                requireView().findViewById<TextView>(R.id.txtDate)!!.text.toString()
            )
        }
        else if ("UserCancelled" == ticket?.status) {
            mainActivity?.showRefundSuccess(R.string.withdraw_cancelled)
        }
        else if ("Rejected" == ticket?.status) {
            mainActivity?.showErrorResource(R.string.withdraw_title_rejected)
        }
        else {
            // Any other status listed in StatusConstants.orderStatuses gets an empty subtitle and
            // the raw status string as its label; a null status is looked up as an empty string.
            if (StatusConstants.orderStatuses.contains(ticket?.status ?: "")) {
                navigateToResult(
                    isPopup,
                    this.getString(R.string.withdraw_requested),
                    "",
                    requireView().findViewById<TextView>(R.id.txtWithdrawResultAmount)!!.text.toString(),
                    requireView().findViewById<TextView>(R.id.txtWithdrawResultFee)!!.text.toString(),
                    ticket?.status ?: "",
                    requireView().findViewById<TextView>(R.id.txtDate)!!.text.toString()
                )
            } else {
                // Anything else passes the raw status, possibly null, as the error text.
                mainActivity?.handleErrorMessage(ticket?.status ?: null)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refresh the ticket status from the server on each timer tick
        val pollingDisposable = Observable.interval(500L, TimeUnit.MILLISECONDS)
            .subscribe(
                this@WithdrawSummaryFragment::onTimerEvent,
                this@WithdrawSummaryFragment::onTimerError,
                Functions.EMPTY_ACTION
            )
        // Also kept in subscription so onTimerEvent can hand it to DisposableHelper.dispose once a matching ticket
        // arrives that is no longer Pending2Fa.
        pollingDisposable.disposeBy(rxDispose)
        // The cast relies on the three-callback subscribe returning a LambdaObserver. The interval
        // runs on Rx's computation scheduler and fires its first tick 500 ms after this point.
        subscription = pollingDisposable as io.reactivex.rxjava3.internal.observers.LambdaObserver<*>

        // A missing value and a parse exception both leave ticket null.
        val jsonString = SharedPrefUtil.readString("GET_WITHDRAW_TICKET")

        ticket = try {
            if (jsonString != null) GsonProvider.gson.fromJson<WithdrawTicket>(jsonString, object : TypeToken<WithdrawTicket>() {}.type) else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        arguments
        SharedPrefs.getCountryConfig()?.currency
        views.add(requireView().findViewById<RelativeLayout>(R.id.withdraw_result)!!)
        //On backPress
        mainActivity!!.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Only the first back press is handled: the callback disables itself, then clicks
                // backResult so that back and the arrow share one pop path. It is bound to
                // viewLifecycleOwner, so it is removed together with the view.
                override fun handleOnBackPressed() {
                    if (isEnabled) {
                        isEnabled = false
                        requireView().findViewById<ImageView>(R.id.backResult)!!.callOnClick()
                    }
                }
            })
        requireView().findViewById<ImageView>(R.id.backResult)!!.setOnClickListener {
            mainActivity?.popUpFragment()
        }

        requireView().findViewById<Button>(R.id.btnCancelWithdraw)!!.setOnClickListener {
            // Without a ticket id, the request is sent with an empty id; the call runs on the io
            // scheduler and its handlers on the main thread.
            AlphaPointClient.cancelWithdraw(this.ticket?.ticketId?.toString() ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CancelWithdrawHandler(this),
                    CancelWithdrawErrorHandler(this),
                    Functions.EMPTY_ACTION
                )
                .disposeBy(rxDispose)
        }
        // The first render passes false, so a ticket that is already Accepted, Pending,
        // FullyProcessed or in orderStatuses pops this summary; only polled updates open the
        // success screen.
        refreshResult(false)
        view.findViewById<Button>(R.id.done)!!.setOnClickListener {
            mainActivity?.popUpFragment()
        }
    }

    /**
     * Each tick sends its own request, so slow replies can overlap; a reply is applied on the main
     * thread and only when its ticketId equals the held ticket's.
     */
    private fun onTimerEvent(delay: Long) {
        val ticketId = ticket?.ticketId?.toString() ?: ""

        AlphaPointClient.getWithdrawTicket(ticketId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if(result.ticketId == ticket?.ticketId)
                {
                    // The fields are copied into the existing ticket, so refreshResult reads the
                    // fresh values through the same reference.
                    ticket!!.createdTimestamp = result.createdTimestamp
                    ticket!!.status = result.status
                    ticket!!.fee = result.fee
                    ticket!!.amount = result.amount
                    refreshResult(true)
                    if ("Pending2Fa" != ticket?.status) subscription?.let { DisposableHelper.dispose(it) }
                }
            }, {
                // A failed fetch is only logged; the timer keeps running, and the next tick asks
                // again.
                it.printStackTrace()
            }, Functions.EMPTY_ACTION)
            .disposeBy(rxDispose)
    }

    /**
     * After an error the interval stream ends under the Rx contract, so polling stops here with
     * only a log.
     */
    private fun onTimerError(it: Throwable?) {
        it?.printStackTrace()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fiat withdrawal left its product (THB) selected for this ticket's labels; the region's again now
        SharedPrefs.setSelectedProduct(null).also { mainActivity?.refreshAllAssets() }
    }
}
