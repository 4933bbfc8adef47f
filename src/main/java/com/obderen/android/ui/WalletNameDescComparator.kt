/*
 * Orders positions by product symbol from Z to A, comparing root-locale lowercase symbols with the
 * arguments swapped.
 */
package com.obderen.android.ui

import app.account.model.AccountPosition
import java.util.Locale

internal class WalletNameDescComparator : Comparator<AccountPosition> {
    override fun compare(
        o1: AccountPosition,
        o2: AccountPosition,
    ) =
        compareValues(
            o2.productSymbol.lowercase(Locale.ROOT),
            o1.productSymbol.lowercase(Locale.ROOT),
        )
}
