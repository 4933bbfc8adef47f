/*
 * Orders positions by product symbol from A to Z, ignoring case by lowercasing both symbols with
 * the root locale.
 */
package com.obderen.android.ui

import app.account.model.AccountPosition
import java.util.Locale

internal class WalletNameAscComparator : Comparator<AccountPosition> {
    override fun compare(
        o1: AccountPosition,
        o2: AccountPosition,
    ) = compareValues(
        o1.productSymbol.lowercase(Locale.ROOT),
        o2.productSymbol.lowercase(Locale.ROOT),
    )
}
