package validation

import order.OrderFormState

/**
 * Was missing (written by part start, from dispatch4/ClickHandler2's place-order tap): a futures
 * order can go to confirmation only when the futures wallet has a balance to pay for it; otherwise
 * the tap offers a transfer into it.
 */
fun isOrderFormValid(form: OrderFormState): Boolean = form.availableBalance > 0.0
