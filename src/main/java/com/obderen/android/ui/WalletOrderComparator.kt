/*
 * Orders positions by the rank the map gives each product id; an id absent from the map yields
 * null, which compareValues sorts first.
 */
package com.obderen.android.ui

import app.account.model.AccountPosition

internal class WalletOrderComparator(
    private val map: Map<Int, Int>,
) : Comparator<AccountPosition> {
    override fun compare(
        o1: AccountPosition,
        o2: AccountPosition,
    ) = compareValues(map[o1.productId], map[o2.productId])
}
