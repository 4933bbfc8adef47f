package com.obderen.android.ui

import android.view.View
import androidx.fragment.app.Fragment
import app.network2.AlphaPointClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Click dispatcher by kind; kind 12 is WithdrawFiatFragment's cancel button, which cancels the
 * polled withdraw ticket by its request code (the cancel handlers beside it are
 * CancelWithdrawTicketSuccess / CancelWithdrawTicketError).
 */
class FragmentButtonListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            12 -> {
                val withdrawFiat = fragment as WithdrawFiatFragment
                AlphaPointClient.cancelWithdraw(withdrawFiat.withdrawTicket?.requestCode ?: withdrawFiat.ticketId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CancelWithdrawTicketSuccess(withdrawFiat), CancelWithdrawTicketError(withdrawFiat))
                    .addTo(withdrawFiat.rxDispose)
            }
        }
    }
}
