/*
 * Declares the gateway calls as Retrofit methods. Each annotation names the path, @Query values
 * are appended to the URL in parameter order, and @Header values are sent as request headers.
 * Methods that return Observable send their request only when subscribed and emit one parsed body
 * or an error. Suspend methods run the request in the calling coroutine and throw on failure.
 * Results are parsed by the converter set on the Retrofit instance, except ResponseBody results,
 * which come back unparsed. Some paths are declared more than once with different headers or body
 * types.
 */
package app.network2

import app.account.model.AccountDeposit
import app.account.model.AccountInfo
import app.account.model.AccountPosition
import app.account.model.AddUserKeyRequest
import app.account.model.AddUserKeyResponse
import app.account.model.AuthenticateUserResponse
import app.account.model.CancelWithdraw
import app.account.model.DepositTicket2
import app.account.model.Instrument
import app.account.model.Level1UpdateEvent
import app.account.model.OpenOrder
import app.account.model.OrderFeeResponse
import app.account.model.Product
import app.account.model.WithdrawTicket
import app.account.models.AccountCreditRequest
import app.account.models.AccountSettlementData
import app.account.model.CancelOrder
import app.api.model.CancelWithdrawRequest
import app.api.model.ReqCancelOrder
import app.api.model.SendOrder
import app.api.model.SetUserConfig
import app.api.model.TwoFaRequest
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The AlphaPoint gateway's REST calls that AlphaPointClient makes, on the same endpoints as
 * ExchangeApi (paths relative to the ".../ap/" base URL).
 */
interface AlphaPointService {
    /**
     * The result is the raw body, not parsed; whoever subscribes must read and close it.
     */
    @POST("RemoveUserAPIKey")
    fun removeUserApiKey(@Body body: JsonObject): Observable<ResponseBody>

    /**
     * Both ids go in the query string; no body or auth header is declared.
     */
    @GET("GetAccountPositions")
    fun getAccountPositions(@Query("AccountId") accountId: Int, @Query("OMSId") omsId: Int): Observable<List<AccountPosition>>

    /**
     * Looks up one deposit ticket by its TicketId together with its RequestCode, within the given
     * account.
     */
    @GET("GetDepositTicket")
    fun getDepositTicket(
        @Query("AccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("RequestCode") requestCode: String,
        @Query("TicketId") ticketId: Long
    ): Observable<DepositTicket2>

    /**
     * Unlike the single-ticket call, this takes an OperatorId and returns the whole list.
     */
    @GET("GetDepositTickets")
    fun getDepositTickets(
        @Query("AccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("OperatorId") operatorId: Int
    ): Observable<List<AccountDeposit>>

    /**
     * Only OMSId is sent, so the answer is not tied to an account.
     */
    @GET("GetInstruments")
    fun getInstruments(@Query("OMSId") omsId: Int): Observable<List<Instrument>>

    /**
     * OpenOrder here is app.account.model.OpenOrder, not the futures model of the same name in
     * app.model2.
     */
    @GET("GetOpenOrders")
    fun getOpenOrders(@Query("AccountId") accountId: Int, @Query("OMSId") omsId: Int): Observable<List<OpenOrder>>

    /**
     * Sends the same query and returns the same element type as getOpenOrders; only the path
     * differs.
     */
    @GET("GetOrderHistory")
    fun getOrderHistory(@Query("AccountId") accountId: Int, @Query("OMSId") omsId: Int): Observable<List<OpenOrder>>

    /**
     * The order goes as a JSON body, and the answer parses into app.account.model.Order.
     */
    @POST("SendOrder")
    fun sendOrder(@Body request: app.api.model.SendOrder): Observable<app.account.model.Order>

    @POST("CancelOrder")
    fun cancelOrder(@Body request: app.api.model.ReqCancelOrder): Observable<app.account.model.CancelOrder>

    @GET("GetProducts")
    fun getProductsAll(@Query("OMSId") omsId: Int): Observable<List<Product>>

    /**
     * Found by RequestCode within the account; unlike GetDepositTicket, no ticket id is sent.
     */
    @GET("GetWithdrawTicket")
    fun getWithdrawTicket(
        @Query("AccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("RequestCode") requestCode: String
    ): Observable<WithdrawTicket>

    /**
     * The four credentials travel as headers and the JsonObject as the body; UserId is sent as the
     * int's decimal text.
     */
    @POST("AuthenticateUser")
    fun authenticateUser(
        @Header("APIKey") apiKey: String,
        @Header("UserId") userId: Int,
        @Header("Signature") signature: String,
        @Header("Nonce") nonce: String,
        @Body body: JsonObject
    ): Observable<AuthenticateUserResponse>

    @POST("CancelWithdraw")
    fun cancelWithdraw(@Body request: CancelWithdrawRequest): Observable<CancelWithdraw>

    /** The fee for withdrawing amount of a product through one account provider (WalletViewModel.calculateWithdrawFee). */
    @GET("GetWithdrawFee")
    fun getWithdrawFee(
        @Query("OMSId") omsId: Int,
        @Query("AccountId") accountId: Int,
        @Query("ProductId") productId: Int,
        @Query("Amount") amount: Double,
        @Query("AccountProviderId") accountProviderId: Int
    ): Observable<app.account.model.GetWithdrawFee>

    /** Files a crypto withdraw ticket (its template form carried as JSON inside). */
    @POST("CreateWithdrawTicket")
    fun createWithdrawTicket(@Body request: app.api.model.CreateWithdrawTicketCrypto): Observable<app.account.model.CreateWithdrawTicketResult>
    /** Files an external (invoice payment) withdraw ticket: TransferViewModel.submitPayment's call. */
    @POST("CreateWithdrawTicket")
    fun createWithdrawTicket(@Body request: app.api.model.CreateWithdrawExternalTicket): Observable<app.model2.TransferError>

    /** Sends funds to another user by username/e-mail (TransferViewModel.sendTransfer). */
    @POST("TransferFunds")
    fun sendWithEmail(@Body request: app.api.model.SendWithEmailModel): Observable<app.model2.TransferError>

    /**
     * Parameter names differ from the query keys: recent becomes GetRecentTrades and count becomes
     * Depth. Trades parse into app.account.model.OpenOrder.
     */
    @GET("GetTradesHistory")
    fun getTradeHistory(
        @Query("OMSId") omsId: Int,
        @Query("AccountId") accountId: Int,
        @Query("InstrumentId") instrumentId: Int,
        @Query("GetRecentTrades") recent: Boolean,
        @Query("Depth") count: Int
    ): Observable<List<OpenOrder>>

    /**
     * Suspends until the answer arrives and returns it directly; HTTP errors and network failures
     * are thrown, not emitted.
     */
    @POST("GetLevel1")
    suspend fun getLevel1(@Body body: JsonObject): Level1UpdateEvent

    /**
     * Takes the token in an aptoken header, as getUserPermissions does.
     */
    @POST("AddUserAPIKey")
    fun addUserApiKey(@Header("aptoken") aptoken: String, @Body body: AddUserKeyRequest): Observable<AddUserKeyResponse>

    /**
     * A null token is allowed, because Retrofit leaves out a header whose value is null. The same
     * path is declared by authenticate2Fa and authenticate2FA, which differ in header and result
     * type.
     */
    @POST("Authenticate2FA")
    fun authenticateTwoFactor(@Header("Pending2FaToken") token: String?, @Body request: TwoFaRequest): Observable<AuthenticateUserResponse>

    @GET("GetAccountInfo")
    fun getAccountInfo(@Query("AccountId") accountId: Int, @Query("OMSId") omsId: Int): Observable<AccountInfo>

    /**
     * The answer is a JSON array of strings.
     */
    @POST("getUserPermissions")
    fun getUserPermissions(@Header("aptoken") aptoken: String, @Body body: JsonObject): Observable<List<String>>

    /**
     * Sends GetOrderFee as a GET; amount, quantity and price go as strings exactly as given, and
     * orderType and side go as ints.
     */
    @GET("GetOrderFee")
    fun placeOrder(
        @Query("AccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("InstrumentId") instrumentId: Int,
        @Query("ProductId") productId: Int,
        @Query("Amount") amount: String,
        @Query("Quantity") quantity: String,
        @Query("Price") price: String,
        @Query("OrderType") orderType: Int,
        @Query("MakerTaker") makerTaker: String,
        @Query("Side") side: Int
    ): Observable<OrderFeeResponse>

    // Sign-in calls of UserSessionViewModel and the 2FA and security screens (account), as in ExchangeApi

    @POST("Authenticate")
    fun authenticate(@Header("Authorization") usernamePasswordBase64: String): Observable<app.account.model.Auth>

    /**
     * Uses the same path as authenticateTwoFactor but requires a non-null login token and parses
     * the answer into Auth2FA.
     */
    @POST("Authenticate2FA")
    fun authenticate2Fa(@Header("Pending2FaToken") tokenFromLogin: String, @Body request: TwoFaRequest): Observable<app.account.model.Auth2FA>

    @GET("GetUserInfo")
    fun getUserInfo(@Query("UserId") userId: Int): Observable<app.account.model.UserInfo>

    /**
     * Returns only the user's account ids, as ints.
     */
    @GET("GetUserAccounts")
    fun getUserAccounts(@Query("UserId") userId: Int, @Query("OMSId") omsId: Int): Observable<List<Int>>

    /** Starts Google-authenticator set-up: the answer holds the secret and its QR content. No body. */
    @POST("EnableGoogle2FA")
    fun enableGoogle2Fa(@Header("Content-Type") contentType: String): Observable<app.account.model.EnableGoogleRes>

    /** Confirms a code for the signed-in session (turning 2FA on). */
    @POST("Authenticate2FA")
    fun authenticate2FA(@Body request: TwoFaRequest): Observable<app.account.model.Auth2FA>
    /** The account's credit line (net owed and remaining); FetchCredit's call (wallet). */
    @POST("GetAccountSettlementPositions")
    suspend fun getAccountCredit(@Body request: AccountCreditRequest): AccountSettlementData
    /**
     * The answer is left as a raw ResponseBody, as with removeUserApiKey.
     */
    @POST("SetUserConfig")
    fun setUserConfig(@Body request: SetUserConfig): Observable<ResponseBody>
    /** Turns 2FA off for the signed-in user, given a current code (as ExchangeApi.disable2Fa). */
    @POST("Disable2FA")
    fun disable2Fa(@Body request: TwoFaRequest): Observable<app.account.model.Disable2FAResult>

    // The 2FA screen's ticket calls (FragmentCheckGoogle2FAAuthenticate2); endpoint paths are guesses, the callers give none.
    @POST("VerifyTicket")
    fun verifyTicket(@Body request: app.api.model.CreateWithdrawExternalTicket): Observable<app.account.model.CreateWithdrawTicketResult>
    /**
     * Takes the same body type and returns the same result type as verifyTicket; only the path
     * differs.
     */
    @POST("SubmitTicket")
    fun submitTicket(@Body request: app.api.model.CreateWithdrawExternalTicket): Observable<app.account.model.CreateWithdrawTicketResult>
    /**
     * Takes the same body as verifyTicket but parses the answer into TransferError.
     */
    @POST("VerifyTicketLegacy")
    fun verifyTicketLegacy(@Body request: app.api.model.CreateWithdrawExternalTicket): Observable<app.model2.TransferError>
    /**
     * Sends a Confirmation2FA body; the answer parses into TransferError, as the other transfer
     * calls do.
     */
    @POST("Confirm2FA")
    fun confirm2fa(@Body request: app.api.model.Confirmation2FA): Observable<app.model2.TransferError>
    /** Declines a received transfer request (TransactionListFragment's reject; accepting goes through 2FA). */
    @POST("RejectRequestTransferFunds")
    fun requestTransferFunds(@Body request: app.api.model.RequestTransferFunds): Observable<app.model2.TransferError>
}
