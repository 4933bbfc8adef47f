/*
 * Hands a bank account picked in the balloon to the fragment's selection, then dismisses the
 * balloon.
 */
package com.obderen.android.ui

import app.model2.BankAccount
import com.skydoves.balloon.Balloon

class BankAccountSelectedListener(private val fragment: WithdrawFiatFragment, private val balloon: Balloon) : (BankAccount) -> Unit {
    override fun invoke(bankAccount: BankAccount) {
        fragment.selectBankAccount(bankAccount)
        balloon.dismiss()
    }
}
