package app.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/** An order of the account, as GetOpenOrders and GetOrderHistory return it. */
data class OpenOrder(
    @SerializedName("OrderId")
    val orderId: Long? = null,
    @SerializedName("Side")
    val side: String? = null,
    @SerializedName("Instrument")
    val instrumentId: Int? = null,
    @SerializedName("OrderType")
    val orderType: String? = null,
    @SerializedName("OrderState")
    val status: String? = null,
    @SerializedName("Price")
    val price: BigDecimal? = null,
    @SerializedName("OrigQuantity")
    val origQuantity: BigDecimal? = null,
    @SerializedName("AvgPrice")
    val averagePrice: Double? = null,
    @SerializedName("ReceiveTime")
    val orderTime: Long? = null,
    @SerializedName("LastUpdatedTime")
    val timestamp: Long? = null,
    @SerializedName("GrossValueExecuted") // what the executed quantity cost in the quote: a filled order's details show it as its Total
    val fee: BigDecimal? = null,
    @SerializedName("Quantity")
    val quantity: BigDecimal? = null,
    @SerializedName("QuantityExecuted")
    val filledQuantity: BigDecimal? = null,
    @SerializedName("LastTradePrice")
    val lastPrice: Double? = null,
    // The account trade's balance after it (AppEventsUtility.fromTrade); not in the order's answer
    var balance: BigDecimal? = null
) : Serializable {
    /** As an account trade (AppEventsUtility.fromTrade): its type ("Market Buy"), and the executed quantity of the instrument's first product. */
    val type: String? get() = orderType
    val amount: BigDecimal? get() = filledQuantity
    val productId: Int? get() = com.obderen.android.core.data.SharedPrefs.getInstrumentById(instrumentId)?.product1

    /** The executed quantity as a Double, for screens that show it through toString. */
    val executedQuantity: Double?
        get() = filledQuantity?.toDouble()

    /** The symbol of the order's instrument, from the stored instruments. */
    val instrumentName: String?
        get() = com.obderen.android.core.data.SharedPrefs.getInstrumentById(instrumentId)?.symbol
}
