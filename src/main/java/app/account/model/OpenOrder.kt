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
    // Filled in by the app when an order is shown as an account trade
    var amount: BigDecimal? = null,
    var productId: Int? = null,
    var balance: BigDecimal? = null,
    var type: String? = null
) : Serializable {
    /** The executed quantity as a Double, for screens that show it through toString. */
    val executedQuantity: Double?
        get() = filledQuantity?.toDouble()

    /** The symbol of the order's instrument, from the stored instruments. */
    val instrumentName: String?
        get() = com.obderen.android.core.data.SharedPrefs.getInstrumentById(instrumentId)?.symbol
}
