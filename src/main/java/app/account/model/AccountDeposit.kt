package app.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/** A deposit or withdraw ticket of the account, as GetDepositTickets and GetWithdrawTickets return it. */
data class AccountDeposit(
    @SerializedName("Status")
    var status: String? = null,
    @SerializedName("TicketType")
    var type: String? = null,
    @SerializedName("CreatedTimestampTick")
    var timestamp: Long? = null,
    @SerializedName("Amount")
    var amount: BigDecimal? = null,
    @SerializedName("OMSId")
    var omsId: Int? = null,
    @SerializedName("OperatorId")
    var operatorId: Int? = null,
    @SerializedName("AccountProviderId")
    var productId: Int? = null,
    @SerializedName("RequestCode")
    var requestCode: String? = null,
    @SerializedName("TicketNumber")
    var ticketId: Long? = null,
    @SerializedName("ReferenceId")
    var referenceNo: String? = null,
    @SerializedName("TemplateFormType")
    var templateId: String? = null,
    @SerializedName("FeeAmt")
    var fee: BigDecimal? = null,
    @SerializedName("CreatedTimestamp")
    var createdAt: String? = null,
    @SerializedName("LastUpdateTimeStamp")
    var updatedAt: String? = null,
    var createdAtMillis: Long? = null
) : Serializable
