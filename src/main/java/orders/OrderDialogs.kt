package orders

import androidx.fragment.app.Fragment
import app.account.model.Instrument
import app.account.model.OpenOrder
import app.trade.ui.OrderDetailsDialog

/**
 * Opens an order's details (called from OpenOrderTabFragment). A filled order
 * only offers Close; an open one offers Cancel, which goes to the fragment as its Parent.
 */
object OrderDialogs {
    fun showOrderDialog(fragment: Fragment, order: OpenOrder, instrument: Instrument, isFilled: Boolean) {
        val dialog = OrderDetailsDialog()
        dialog.instrument = instrument
        dialog.order = order
        dialog.isFilled = isFilled
        dialog.show(fragment.childFragmentManager, null)
    }
}
