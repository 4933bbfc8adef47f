/*
 * Sorts OpenOrder items by descending orderTime by swapping the arguments, so times 9 and 5 order
 * as 9 then 5.
 */
package com.obderen.android.core.data

import app.account.model.OpenOrder

class OrderSortComparator<T> : Comparator<OpenOrder> {
    override fun compare(o: OpenOrder, o1: OpenOrder): Int {
        return compareValues(o1.orderTime, o.orderTime)
    }

}
