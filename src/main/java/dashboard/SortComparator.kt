/*
 * Orders items in one of two ways. With SORT_IDX 0 it calls the supplied two-argument function;
 * with any other index it orders MarketTicker values by volume, parsing each with the
 * FuturesDropdownFragment's decimalFormat and honouring its ascending flag.
 */
package dashboard

import app.events2.AppEventsUtility
import app.futures2.FuturesDropdownFragment
import app.account.model.MarketTicker
import java.math.BigDecimal
import java.util.Comparator

class SortComparator(private val target : Any, private val SORT_IDX : Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    public override fun compare(a : Any?, b : Any?) : Int {
        return when (SORT_IDX) {
            0    -> (target as (Any?, Any?) -> Int).invoke(a, b)
            else -> (target as FuturesDropdownFragment).let { x ->
                (a as MarketTicker).let { z ->
                    (b as MarketTicker).let { y ->
                        try {
                            val valA : BigDecimal = x.decimalFormat!!.parse(z.volume) as BigDecimal
                            val valB : BigDecimal = x.decimalFormat!!.parse(y.volume) as BigDecimal
                            // When ascending is true the operands are swapped, so larger volumes
                            // sort first.
                            if (x.ascending) valB.compareTo(valA) else valA.compareTo(valB)
                        } catch (e : Exception) {
                            // A failed parse, or a result that is not a BigDecimal, is logged and
                            // the pair is treated as equal.
                            AppEventsUtility.logException(e, FuturesDropdownFragment::class.java.simpleName)
                            0
                        }
                    }
                }
            }
        }
    }
}
