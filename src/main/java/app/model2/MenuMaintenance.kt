package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Which menu features the product config has under maintenance (read by
 * DashboardMenuFragment, which opens an entry only when its flag is explicitly false).
 */
data class MenuMaintenance(
    @SerializedName("freedom_card")
    val freedomCard: Boolean? = null,
    @SerializedName("deposit_withdraw")
    val depositWithdraw: Boolean? = null,
    @SerializedName("market_place")
    val marketPlace: Boolean? = null
)
