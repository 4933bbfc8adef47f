/*
 * Maps the exchange's REST operations onto Retrofit, mostly as RxJava3 Observables that send on
 * subscription, plus two suspend functions that return the parsed body directly. Many reads
 * identify the account by AccountId and OMSId query values, and several list reads take StartIndex
 * and Count; writes post a request model as the body. Some endpoints are declared twice with
 * different body or amount types (TransferFunds, CreateFiatWithdrawTicket, GetWithdrawFee). One
 * request class can also stand behind two aliases, such as TwoFaRequest for both 2FA calls. The
 * companion builds one shared implementation for callers that use ExchangeApi.service.
 */
package app.network2

import app.wallet.models.CreateAddressWalletRequest as AddWalletRequest
import app.account.model.AccountInfo
import app.account.model.AccountPosition
import app.account.model.AccountTransaction
import app.account.model.AddUserKeyResponse as AddApiKeyResponse
import app.account.model.AddUserKeyRequest as ApiKeyRequest
import app.account.model.Auth2FA as Authenticate2FaResponse
import app.account.model.Auth as AuthenticateResponse
import app.account.model.AuthenticateUserResponse
import app.account.model.CancelOrder as CancelOrderResponse
import app.account.model.CancelWithdraw as CancelWithdrawResponse
import app.account.model.DepositTicket as CreateDepositTicketResponse
import app.account.model.CreateWithdrawTicketResult as CreateWithdrawTicketResponse
import app.account.model.DepositInfoCrypto as DepositInfo
import app.account.model.DepositTicket
import app.account.model.ForgotResult as EmailActionResponse
import app.account.model.EnableGoogleRes as EnableGoogle2FaResponse
import app.account.model.AccountDeposit as FundingTicket
import app.account.model.Instrument
import app.account.model.Level1UpdateEvent as Level1
import app.account.model.Order
import app.account.model.OrderFeeResponse as OrderFee
import app.account.model.Product
import com.google.gson.JsonObject as SendOrderResponse
import app.account.model.Disable2FAResult as StatusResponse
import app.account.model.Transfer
import app.api.model.TransferRequest
import app.account.model.UserInfo
import app.account.model.GetWithdrawFee as WithdrawFee
import app.account.model.WithdrawTicket
import java.math.BigDecimal
import com.google.gson.JsonObject as TransferFundsResponse
import app.api.model.TwoFaRequest as Authenticate2FaRequest
import app.api.model.ReqCancelOrder as CancelOrderRequest
import app.api.model.CancelWithdrawRequest
import app.api.model.RequestTransferFunds as ConfirmTransferRequest
import app.api.model.CreateDepositTicket as CreateDepositTicketRequest
import app.api.model.TwoFaRequest as Disable2FaRequest
import app.api.model.Confirmation2FA as PayloadRequest
import app.api.model.RequestTransferFunds as RejectTransferRequest
import app.api.model.ResendEmailVerification as ResendVerificationEmailRequest
import app.api.model.ResetPassword as ResetPasswordRequest
import app.api.model.SendOrder as SendOrderRequest
import app.api.model.SetUserConfig as SetUserConfigRequest
import app.api.model.SendWithEmailModel as TransferFundsRequest
import app.api.model.KeyValueKyc as UserConfigItem
import app.api.model.CreateWithdrawTicketCrypto as WithdrawTicketRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import com.google.gson.JsonObject as SettlementPositionsRequest
import com.google.gson.JsonObject as SettlementPositionsResponse
import io.reactivex.rxjava3.core.Observable
import com.google.gson.JsonObject
import okhttp3.ResponseBody

interface ExchangeApi {
    /**
     * transferFunds and transferFundsWithPayload post to the same TransferFunds endpoint and
     * differ only in the body model; both parse the reply as untyped JSON.
     */
    @POST("TransferFunds")
    fun transferFunds(@Body request: TransferFundsRequest): Observable<TransferFundsResponse>

    @POST("TransferFunds")
    fun transferFundsWithPayload(@Body request: PayloadRequest): Observable<TransferFundsResponse>

    /**
     * As a suspend function it returns the body itself. A non-2xx reply throws HttpException, a
     * network failure throws IOException, and a null body throws instead of returning null.
     */
    @POST("GetAccountSettlementPositions")
    suspend fun getAccountSettlementPositions(@Body request: SettlementPositionsRequest): SettlementPositionsResponse

    @POST("SendOrder")
    fun sendOrder(@Body request: SendOrderRequest): Observable<SendOrderResponse>

    /**
     * Queries go in declaration order: account 5, OMS 1, start 0 and count 20 give
     * GetAccountTransactions?AccountId=5&OMSId=1&StartIndex=0&Count=20.
     */
    @GET("GetAccountTransactions")
    fun getAccountTransactions(
        @Query("AccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("StartIndex") startIndex: Int,
        @Query("Count") count: Int
    ): Observable<List<AccountTransaction>>

    /**
     * A withdraw ticket is looked up by its string RequestCode; getDepositTicket also takes a
     * numeric TicketId.
     */
    @GET("GetWithdrawTicket")
    fun getWithdrawTicket(
        @Query("AccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("RequestCode") requestCode: String
    ): Observable<WithdrawTicket>

    @GET("GetOpenOrders")
    fun getOpenOrders(@Query("AccountId") accountId: Int, @Query("OMSId") omsId: Int): Observable<List<Order>>

    /**
     * ConfirmTransferRequest and RejectTransferRequest both alias RequestTransferFunds, so confirm
     * and rejectRequestTransferFunds send the same body shape to different endpoints.
     */
    @POST("ConfirmRequestTransferFunds")
    fun confirmRequestTransferFunds(@Body request: ConfirmTransferRequest): Observable<TransferFundsResponse>

    @GET("GetTransfers")
    fun getTransfers(
        @Query("AccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("StartIndex") startIndex: Int,
        @Query("Count") count: Int
    ): Observable<List<Transfer>>

    /**
     * POST carrying a token in the aptoken header along with a JsonObject body; the reply is a
     * plain list of strings.
     */
    @POST("getUserPermissions")
    fun getUserPermissions(@Header("aptoken") aptoken: String, @Body body: JsonObject): Observable<List<String>>

    @GET("GetDepositTicket")
    fun getDepositTicket(
        @Query("AccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("RequestCode") requestCode: String,
        @Query("TicketId") ticketId: Long
    ): Observable<DepositTicket>

    /**
     * Disable2FaRequest and Authenticate2FaRequest are both aliases of TwoFaRequest, so both calls
     * share one body shape.
     */
    @POST("Disable2FA")
    fun disable2Fa(@Body request: Disable2FaRequest): Observable<StatusResponse>

    /**
     * Crypto and fiat withdraw tickets share WithdrawTicketRequest and
     * CreateWithdrawTicketResponse. The fiat WithPayload variant and
     * createCryptoCurrencyWithdrawTicket post Confirmation2FA instead.
     */
    @POST("CreateWithdrawTicket")
    fun createWithdrawTicket(@Body request: WithdrawTicketRequest): Observable<CreateWithdrawTicketResponse>

    /**
     * Same request as AuthenticationApi.authenticateUser, returned as an Observable; the Int
     * UserId header is sent as its decimal string.
     */
    @POST("AuthenticateUser")
    fun authenticateUser(
        @Header("APIKey") apiKey: String,
        @Header("UserId") userId: Int,
        @Header("Signature") signature: String,
        @Header("Nonce") nonce: String,
        @Body body: JsonObject
    ): Observable<AuthenticateUserResponse>

    /**
     * Amount, Quantity and Price are Strings, so the caller fixes their decimal form, while
     * OrderType and Side are Ints sent as given. All ten values become query parameters in this
     * order.
     */
    @GET("GetOrderFee")
    fun getOrderFee(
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
    ): Observable<OrderFee>

    @POST("CreateFiatWithdrawTicket")
    fun createFiatWithdrawTicket(@Body request: WithdrawTicketRequest): Observable<CreateWithdrawTicketResponse>

    @POST("ResendVerificationEmail")
    fun resendVerificationEmail(@Body request: ResendVerificationEmailRequest): Observable<EmailActionResponse>

    @GET("GetProducts")
    fun getProducts(@Query("OMSId") omsId: Int): Observable<List<Product>>

    /**
     * Retrofit sends the BigDecimal through toString unless a converter supplies a string form, so
     * 0.5 goes out as 0.5. A null AccountProviderId is left out of the query entirely.
     */
    @GET("GetWithdrawFee")
    fun getWithdrawFee(
        @Query("OMSId") omsId: Int,
        @Query("AccountId") accountId: Int,
        @Query("ProductId") productId: Int,
        @Query("Amount") amount: BigDecimal,
        @Query("AccountProviderId") accountProviderId: Int?
    ): Observable<WithdrawFee>

    @GET("GetInstruments")
    fun getInstruments(@Query("OMSId") omsId: Int): Observable<List<Instrument>>

    @GET("GetWithdrawTickets")
    fun getWithdrawTickets(@Query("AccountId") accountId: Int, @Query("OMSId") omsId: Int): Observable<List<FundingTicket>>

    /**
     * Posts CreateDepositTicket and parses the reply as a DepositTicket, the same model
     * getDepositTicket returns.
     */
    @POST("createDepositTicket")
    fun createDepositTicket(@Body request: CreateDepositTicketRequest): Observable<CreateDepositTicketResponse>

    @POST("RejectRequestTransferFunds")
    fun rejectRequestTransferFunds(@Body request: RejectTransferRequest): Observable<TransferFundsResponse>

    /**
     * Posts back the same AccountInfo model that getAccountInfo returns. The reply parses as
     * Disable2FAResult (aliased StatusResponse), as disable2Fa's does.
     */
    @POST("UpdateAccount")
    fun updateAccount(@Body request: AccountInfo): Observable<StatusResponse>

    @GET("GetUserInfo")
    fun getUserInfo(@Query("UserId") userId: Int): Observable<UserInfo>

    @POST("CreateFiatWithdrawTicket")
    fun createFiatWithdrawTicketWithPayload(@Body request: PayloadRequest): Observable<CreateWithdrawTicketResponse>

    /**
     * accountId fills PayerAccountId here. getTransferRequestsRequested sends it as
     * RequestorAccountId instead and takes OperatorId in place of paging.
     */
    @GET("GetRequestTransferRequestsReceived")
    fun getTransferRequestsReceived(
        @Query("PayerAccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("StartIndex") startIndex: Int,
        @Query("Count") count: Int
    ): Observable<List<app.account.model.RequestTransferRequest>>

    /**
     * Same endpoint with a Double amount, rendered by Double.toString: 2.0 is sent as 2.0 and
     * 0.0001 as 1.0E-4.
     */
    @GET("GetWithdrawFee")
    fun getWithdrawFeeForDoubleAmount(
        @Query("OMSId") omsId: Int,
        @Query("AccountId") accountId: Int,
        @Query("ProductId") productId: Int,
        @Query("Amount") amount: Double,
        @Query("AccountProviderId") accountProviderId: Int?
    ): Observable<WithdrawFee>

    @GET("GetRequestTransferRequestsRequested")
    fun getTransferRequestsRequested(
        @Query("RequestorAccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("OperatorId") operatorId: Int
    ): Observable<List<app.account.model.RequestTransferRequest>>

    @POST("CreateCryptoCurrencyWithdrawTicket")
    fun createCryptoCurrencyWithdrawTicket(@Body request: PayloadRequest): Observable<CreateWithdrawTicketResponse>

    @GET("GetUserAccounts")
    fun getUserAccounts(@Query("UserId") userId: Int, @Query("OMSId") omsId: Int): Observable<List<Int>>

    /**
     * GenerateNewKey goes out as true or false. AccountProviderId is a non-null Int here, so it is
     * always sent, unlike in the fee lookups.
     */
    @GET("GetDepositInfo")
    fun getDepositInfo(
        @Query("OMSId") omsId: Int,
        @Query("AccountId") accountId: Int,
        @Query("ProductId") productId: Int,
        @Query("GenerateNewKey") generateNewKey: Boolean,
        @Query("AccountProviderId") accountProviderId: Int
    ): Observable<DepositInfo>

    @GET("GetAccountInfo")
    fun getAccountInfo(@Query("AccountId") accountId: Int, @Query("OMSId") omsId: Int): Observable<AccountInfo>

    /**
     * No body; the caller supplies Content-Type, which Retrofit parses as a media type, so a
     * malformed value fails before the request is sent.
     */
    @POST("EnableGoogle2FA")
    fun enableGoogle2Fa(@Header("Content-Type") contentType: String): Observable<EnableGoogle2FaResponse>

    @POST("SetUserConfig")
    fun setUserConfig(@Body request: SetUserConfigRequest): Observable<ResponseBody>

    @POST("ResetPassword")
    fun resetPassword(@Body request: ResetPasswordRequest): Observable<EmailActionResponse>

    @POST("CancelOrder")
    fun cancelOrder(@Body request: CancelOrderRequest): Observable<CancelOrderResponse>

    /**
     * Key removal posts a hand-built JsonObject without the aptoken header that addUserApiKey
     * carries.
     */
    @POST("RemoveUserAPIKey")
    fun removeUserApiKey(@Body body: JsonObject): Observable<ResponseBody>

    @POST("AddUserApiKey")
    fun addUserApiKey(@Header("aptoken") aptoken: String, @Body body: ApiKeyRequest): Observable<AddApiKeyResponse>

    @GET("GetAccountPositions")
    fun getAccountPositions(@Query("AccountId") accountId: Int, @Query("OMSId") omsId: Int): Observable<List<AccountPosition>>

    @GET("GetTransfersReceived")
    fun getTransfersReceived(
        @Query("AccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("StartIndex") startIndex: Int,
        @Query("Count") count: Int
    ): Observable<List<Transfer>>

    @POST("CancelWithdraw")
    fun cancelWithdraw(@Body request: CancelWithdrawRequest): Observable<CancelWithdrawResponse>

    /**
     * The username goes under the query key userName, lowercase first letter, next to UserId;
     * UserConfigItem aliases KeyValueKyc.
     */
    @GET("GetUserConfig")
    fun getUserConfig(@Query("UserId") userId: Int, @Query("userName") username: String): Observable<List<UserConfigItem>>

    @GET("GetOrderHistory")
    fun getOrderHistory(@Query("AccountId") accountId: Int, @Query("OMSId") omsId: Int): Observable<List<app.account.model.OpenOrder>>

    /**
     * Suspend form: returns the parsed Level1 directly and throws on HTTP errors or a null body.
     */
    @POST("GetLevel1")
    suspend fun getLevel1(@Body body: JsonObject): Level1

    /**
     * The caller builds the whole Authorization header value, and Retrofit adds it unchanged.
     */
    @POST("Authenticate")
    fun authenticate(@Header("Authorization") usernamePasswordBase64: String): Observable<AuthenticateResponse>

    @GET("GetDepositTickets")
    fun getDepositTickets(
        @Query("AccountId") accountId: Int,
        @Query("OMSId") omsId: Int,
        @Query("OperatorId") operatorId: Int
    ): Observable<List<FundingTicket>>

    /**
     * Sends the token in the Pending2FaToken header alongside the 2FA body.
     */
    @POST("Authenticate2FA")
    fun authenticate2Fa(
        @Header("Pending2FaToken") tokenFromLogin: String,
        @Body request: Authenticate2FaRequest
    ): Observable<Authenticate2FaResponse>

    /**
     * service is built on first access by a synchronized lazy and then shared by every caller.
     * getDepositTickets reads the account id from SharedPrefs at each call, so an Observable made
     * before an account change keeps the old id when resubscribed.
     */
    companion object {
        /** The exchange's REST API on AlphaPointClient's primary adapter, as the activity lists call it. */
        val service: ExchangeApi by lazy { AlphaPointClient.INSTANCE.createRestAdapter(true).create(ExchangeApi::class.java) }

        /** The stored account's deposit tickets (OMS 1, operator 1). */
        fun getDepositTickets(): Observable<List<FundingTicket>> =
            service.getDepositTickets(com.obderen.android.core.data.SharedPrefs.getAccountId(), 1, 1)
    }
}
