package app.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * A deposit ticket as GetDepositTicket returns it (AlphaPoint's deposit ticket). The property order
 * is the constructor order the app's callers use: amount 6th, referenceNo 11th, status 16th,
 * ticketId 20th.
 */
data class DepositTicket2(
    @SerializedName("AssetManagerId")
    val assetManagerId: Int? = null,
    @SerializedName("AccountId")
    val accountId: Int? = null,
    @SerializedName("AssetId")
    val assetId: Int? = null,
    @SerializedName("AccountName")
    val accountName: String? = null,
    @SerializedName("AssetName")
    val assetName: String? = null,
    @SerializedName("Amount")
    val amount: BigDecimal? = null,
    @SerializedName("OMSId")
    val omsId: Int? = null,
    @SerializedName("RequestCode")
    val requestCode: String? = null,
    @SerializedName("RequestIP")
    val requestIp: String? = null,
    @SerializedName("RequestUser")
    val requestUser: Int? = null,
    @SerializedName("ReferenceId")
    val referenceNo: String? = null,
    @SerializedName("RequestUserName")
    val requestUserName: String? = null,
    @SerializedName("OperatorId")
    val operatorId: Int? = null,
    @SerializedName("NotionalValue")
    val notionalValue: BigDecimal? = null,
    @SerializedName("NotionalProductId")
    val notionalProductId: Int? = null,
    @SerializedName("Status")
    val status: String? = null,
    @SerializedName("FeeAmt")
    val fee: BigDecimal? = null,
    @SerializedName("UpdatedByUser")
    val updatedByUser: Int? = null,
    @SerializedName("UpdatedByUserName")
    val updatedByUserName: String? = null,
    @SerializedName("TicketNumber")
    val ticketId: Long? = null,
    @SerializedName("DepositInfo")
    val depositInfo: String? = null,
    @SerializedName("RejectReason")
    val rejectReason: String? = null,
    @SerializedName("CreatedTimestamp")
    val createdAt: String? = null,
    @SerializedName("LastUpdateTimeStamp")
    val updatedAt: String? = null,
    @SerializedName("CreatedTimestampTick")
    val timestamp: Long? = null,
    @SerializedName("LastUpdateTimeStampTick")
    val updatedTimestamp: Long? = null,
    @SerializedName("Comments")
    val comments: Any? = null,
    @SerializedName("Attachments")
    val attachments: Any? = null
) : Serializable
