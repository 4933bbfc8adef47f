/*
 * Orders positions by amount, largest first, by swapping the compared arguments.
 */
package com.obderen.android.ui

import app.account.model.AccountPosition

internal class WalletVolumeDescComparator : Comparator<AccountPosition> {
    override fun compare(
        o1: AccountPosition,
        o2: AccountPosition,
    ) = compareValues(o2.amount, o1.amount)
}
