package app.api.model

import app.account.model.AccountPosition
import com.google.gson.annotations.SerializedName

/** The gateway's balances of a user: one position per product. */
data class BalancesResponse(
    @SerializedName("balances")
    val balances: List<AccountPosition>? = null
)
