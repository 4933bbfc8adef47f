/*
 * Declares Retrofit endpoints for reading an account's transactions, orders, transfers, deposit
 * and withdraw tickets, transfer requests, staking data and ledger entries, plus one POST that
 * looks up ids by email. Each method is a suspend function, so callers run it from a coroutine.
 * Retrofit builds the HTTP request from the annotations against its configured base URL and
 * converts the response body into the declared return type.
 */
package api.account

import app.account.model.AccountDeposit
import app.account.model.AccountTransaction
import app.account.model.OpenOrder
import app.account.model.RequestTransferRequest
import app.account.model.Transfer
import app.api.model.LedgerEntry
import app.model2.ObderenIdResponse
import app.staking.AvailedResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountService {

    /**
     * StartIndex and Count are sent as query parameters exactly as given. There are no defaults or
     * checks here, so paging is entirely up to the caller.
     */
    @GET("GetAccountTransactions")
    suspend fun getAccountTransactions(
        @Query("AccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("StartIndex") startIndex: Int,
        @Query("Count") count: Int
    ): List<AccountTransaction>

    /**
     * Unlike the other list calls, this one sends no paging parameters.
     */
    @GET("GetOrderHistory")
    suspend fun getOrderHistory(
        @Query("AccountId") accountId: Int,
        @Query("OMSId") omsId: Int
    ): List<OpenOrder>

    @GET("GetTransfers")
    suspend fun getTransfers(
        @Query("AccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("StartIndex") startIndex: Int,
        @Query("Count") count: Int
    ): List<Transfer>

    @GET("GetTransfersReceived")
    suspend fun getReceivedTransfers(
        @Query("AccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("StartIndex") startIndex: Int,
        @Query("Count") count: Int
    ): List<Transfer>

    @GET("GetDepositTickets")
    suspend fun getDepositTickets(
        @Query("AccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("OperatorId") operatorId: Int
    ): List<AccountDeposit>

    /**
     * Returns the same AccountDeposit type as getDepositTickets but sends no OperatorId.
     */
    @GET("GetWithdrawTickets")
    suspend fun getWithdrawTickets(
        @Query("AccountId") accountId: Int,
        @Query("OMSId") omsId: Int
    ): List<AccountDeposit>

    /**
     * The caller's accountId goes out under the PayerAccountId query name, not AccountId.
     */
    @GET("GetRequestTransferRequestsReceived")
    suspend fun getReceivedTransferRequests(
        @Query("PayerAccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("StartIndex") startIndex: Int,
        @Query("Count") count: Int
    ): List<RequestTransferRequest>

    /**
     * The accountId goes out as RequestorAccountId, and this call sends OperatorId where the
     * received variant sends StartIndex and Count.
     */
    @GET("GetRequestTransferRequestsRequested")
    suspend fun getRequestedTransferRequests(
        @Query("RequestorAccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("OperatorId") operatorId: Int
    ): List<RequestTransferRequest>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL, unlike the relative paths used by the other methods.
     */
    @GET("/api/v1/staking/account/{accountId}")
    suspend fun getStakingAccount(
        @Path("accountId") accountId: Int
    ): AvailedResponse

    /**
     * Both ids are substituted into the URL path rather than sent as query parameters.
     */
    @GET("activity/{accountId}/ledger-entry/{productId}")
    suspend fun getLedgerEntries(
        @Path("accountId") accountId: Int,
        @Path("productId") productId: Int
    ): List<LedgerEntry>

    /**
     * The email set is serialized as the request body by the Retrofit converter. Because it is a
     * Set, duplicate addresses are collapsed before sending.
     */
    @POST("user/btzids")
    suspend fun lookupBtzIds(
        @Body emails: Set<String>
    ): ObderenIdResponse
}
