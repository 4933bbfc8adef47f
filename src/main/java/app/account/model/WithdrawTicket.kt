/*
 * Gson maps a withdraw ticket from the JSON names below, and the object can be serialized. status,
 * amount, fee and createdTimestamp are vars, so callers can change them after parsing.
 */
package app.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/** A withdraw ticket as GetWithdrawTicket returns it. */
data class WithdrawTicket(
    @SerializedName("TicketNumber")
    val ticketId: Long? = null,
    @SerializedName("RequestCode")
    val requestCode: String? = null,
    @SerializedName("ReferenceId")
    val referenceNo: String? = null,
    @SerializedName("Status")
    var status: String? = null,
    @SerializedName("ProductId")
    val productId: Int? = null,
    @SerializedName("Amount")
    var amount: BigDecimal? = null,
    @SerializedName("FeeAmt")
    var fee: BigDecimal? = null,
    @SerializedName("ExternalAddress")
    val destination: String? = null,
    @SerializedName("CreatedTimestamp")
    var createdTimestamp: String? = null,
    @SerializedName("LastUpdateTimestamp")
    val updatedAt: String? = null
) : Serializable {
    /**
     * Has no backing field, so Gson neither reads nor writes it. It returns createdTimestamp at
     * each access, so later changes to that field show here.
     */
    val createdAt: String? get() = createdTimestamp
}
