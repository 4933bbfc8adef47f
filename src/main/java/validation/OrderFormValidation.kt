package validation

import order.OrderFormState

/**
 * A futures order can go to confirmation only when the futures wallet has a balance to pay for it;
 * otherwise the tap offers a transfer into it (dispatch4/ClickHandler2's place-order tap checks it).
 */
fun isOrderFormValid(form: OrderFormState): Boolean = form.availableBalance > 0.0
