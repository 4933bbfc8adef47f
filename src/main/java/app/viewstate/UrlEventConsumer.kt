/*
 * Routes a value to a handler chosen by type. Types 0 through 4 invoke target as a one-argument
 * function. Any other type treats target as a DashboardFragment handling a QR event, so wrong
 * target or value types throw ClassCastException.
 */
package app.viewstate

import android.net.Uri
import android.util.Patterns
import dashboard.DashboardFragment
import app.event.GlobalQREvent
import app.util.function.ThrowingConsumer

class UrlEventConsumer(
    @JvmField val target: Any?,
    @JvmField val type: Int,
) : ThrowingConsumer<Any?> {
    override fun accept(o: Any?) {
        when (type) {
            0 -> (target as (Any?) -> Unit)(o)
            1 -> (target as (Any?) -> Unit)(o)
            2 -> (target as (Any?) -> Unit)(o)
            3 -> (target as (Any?) -> Unit)(o)
            4 -> (target as (Any?) -> Unit)(o)
            else -> {
                val fragment = target as DashboardFragment
                val result = o as GlobalQREvent
                // Without a main activity the event is dropped. A null code throws at !!. Web URLs
                // containing the fixed promo host (case-sensitive) go to the promo handler, other
                // URLs become app links, and non-URL codes open the send screen.
                if (fragment.mainActivity != null) {
                    if (Patterns.WEB_URL.matcher(result.code!!).matches()) {
                        if (result.code!!.contains("promo.exchange.example", false)) {
                            fragment.mainActivity!!.handlePromoLink(Uri.parse(result.code))
                        } else {
                            fragment.mainActivity!!.initAppLink(Uri.parse(result.code))
                        }
                    } else {
                        fragment.mainActivity!!.goToSend(result.code)
                    }
                }
            }
        }
    }
}
