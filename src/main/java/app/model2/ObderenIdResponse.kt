package app.model2

import com.google.gson.annotations.SerializedName

/** The gateway's plain result of a call that only succeeds or fails (token registration, tickets). */
data class ObderenIdResponse(
    @SerializedName("result")
    val result: Boolean = false,
    @SerializedName("message")
    val message: String? = null,
    /** The users a look-up by e-mail found (user/btzids; TicketsCallback reads them). */
    @SerializedName("users")
    val users: List<ExchangeIdInfo>? = null
)
