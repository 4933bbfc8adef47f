/*
 * Turns a three-element array into a typed Triple of two AccountPosition lists and a Double,
 * keeping the order of the array.
 */
package com.obderen.android.presentation

import app.account.model.AccountPosition

object AccountSummaryZipper :
    Function1<Array<Any?>, Triple<ArrayList<AccountPosition>, ArrayList<AccountPosition>, Double>> {

    override fun invoke(input: Array<Any?>): Triple<
            ArrayList<AccountPosition>,
            ArrayList<AccountPosition>,
            Double
            > {
        // Each cast checks only the ArrayList class, not its element type, and a null element
        // throws because the targets are non-null.
        val xanpool = input[0] as ArrayList<AccountPosition>
        val deposit = input[1] as ArrayList<AccountPosition>
        val convertSum = input[2] as Double

        return Triple(xanpool, deposit, convertSum)
    }
}
