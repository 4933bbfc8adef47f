package app.api.model

import com.google.gson.annotations.SerializedName

/** Body of CancelWithdraw: the withdraw request of one account to cancel. */
data class CancelWithdrawRequest(
    @SerializedName("OMSId")
    val omsId: Int,
    @SerializedName("UserId")
    val userId: Int,
    @SerializedName("AccountId")
    val accountId: Int,
    @SerializedName("RequestCode")
    val requestCode: String
)
