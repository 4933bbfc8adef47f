/*
 * Orders positions by amount, smallest first, using compareValues.
 */
package com.obderen.android.ui

import app.account.model.AccountPosition

internal class WalletVolumeAscComparator : Comparator<AccountPosition> {
    override fun compare(
        o1: AccountPosition,
        o2: AccountPosition,
    ) = compareValues(o1.amount, o2.amount)
}
