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
    // Set from the parsed timestamp when the ticket becomes an account transaction
    var updatedAt: Long? = null,
    var createdAtMillis: Long? = null,
    // A withdraw ticket's transaction details, a JSON string as the server sends it, read again as a WithdrawTransaction
    @SerializedName("WithdrawTransactionDetails")
    var rawJson: String? = null
) : Serializable {
    /** The time a merged ticket/ledger list sorts by (DescendingComparator): a ticket's parsed creation time, else its timestamp. */
    val sortKey: Long? get() = createdAtMillis ?: timestamp
}
