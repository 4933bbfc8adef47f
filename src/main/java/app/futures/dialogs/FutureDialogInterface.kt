package app.futures.dialogs

import app.model2.Position2
import order.OrderParams

/**
 * What the futures dialogs ask of the fragment that shows them (their parent fragment): change a
 * symbol's leverage, close one position or all of them, and place a confirmed order.
 */
interface FutureDialogInterface {
    /** first = symbol, second = the chosen leverage, third = the symbol's maximum leverage */
    fun changeLeverage(leverage: Triple<String, Int, Int>)

    /** side is the closing side ("BUY" closes a short, "SELL" a long); amount is at most size */
    fun closePosition(position: Position2, side: String, amount: Double, size: Double, qtyPrecision: Int)

    fun confirmCloseOrderWithoutPrompting()

    fun onCreateOrderConfirm(order: OrderParams)
}
