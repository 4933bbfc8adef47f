package app.account.model

import app.api.model.LedgerMeta
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One row of the exchange's GetAccountTransactions list (AlphaPoint names: CR, DR, TimeStamp ...).
 * Rows the app builds itself from deposit/withdraw tickets, trades, transfer requests and transfers
 * carry the source in accountWithdraw, request or transfer.
 * (Its members are those its callers use.)
 */
class AccountTransaction {
    @SerializedName("TransactionId")
    var transactionId: Long? = null

    @SerializedName("OMSId")
    var omsId: Int? = null

    @SerializedName("AccountId")
    var accountId: Int? = null

    @SerializedName("CR")
    var credit: BigDecimal? = null

    @SerializedName("DR")
    var debit: BigDecimal? = null

    @SerializedName("TransactionType")
    var transactionType: String? = null

    @SerializedName("ReferenceId")
    var referenceId: Long? = null

    @SerializedName("ReferenceType")
    var referenceType: String? = null

    @SerializedName("ProductId")
    var productId: Int? = null

    @SerializedName("Balance")
    var balance: BigDecimal? = null

    @SerializedName("TimeStamp")
    var timeStamp: Long = 0

    var side: String? = null
    var title: String? = null
    var status: String? = null
    var fee: BigDecimal? = null
    var lastTradePrice: BigDecimal? = null
    var accountWithdraw: AccountDeposit? = null
    var request: RequestTransferRequest? = null
    var transfer: Transfer? = null
    var ledger: LedgerMeta? = null
    /** A ledger row's raw meta text (ActivitiesWorker copies LedgerEntry.meta with metaObj as [ledger]). */
    var meta: String? = null
}
