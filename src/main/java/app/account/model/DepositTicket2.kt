package app.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A deposit ticket as GetDepositTicket returns it. */
data class DepositTicket2(
    @SerializedName("TicketId")
    val ticketId: Long? = null,
    @SerializedName("RequestCode")
    val requestCode: String? = null,
    @SerializedName("Status")
    val status: String? = null
) : Serializable
