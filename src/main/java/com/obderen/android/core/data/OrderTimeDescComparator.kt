/*
 * Puts later orderTime first by passing o1 before o, so times 9 and 5 sort as 9, 5.
 */
package com.obderen.android.core.data

import app.account.model.OpenOrder

class OrderTimeDescComparator<T> : Comparator<OpenOrder> {
    override fun compare(o: OpenOrder, o1: OpenOrder) = compareValues(o1.orderTime, o.orderTime)

}
