package app.ui.inflate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflation as the list adapters call it (its callers are StakingAdapter and
 * RegionAdapter): the layout is inflated with the context of the first view, and a null result
 * throws NullPointerException with the message the caller gives.
 */
object ViewInflater {
    @JvmStatic
    fun inflate(from: View, layout: Int, root: ViewGroup?, attachToRoot: Boolean, nullMessage: String): View =
        LayoutInflater.from(from.context).inflate(layout, root, attachToRoot) ?: throw NullPointerException(nullMessage)
}
