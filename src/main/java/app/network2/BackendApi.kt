/*
 * Declares backend REST calls on one Retrofit interface. A method returning Call sends nothing
 * until execute or enqueue runs, once per Call, and reports HTTP errors through the Response. An
 * Observable method sends on each subscription, emits one parsed body and completes, and reports
 * HTTP errors through onError; this needs an RxJava3 call adapter on the Retrofit that builds the
 * interface. Some paths (validateCrypto, me, me/bank_accounts, the announcements route) are
 * declared more than once with different return types, so a path change has to be made in each.
 * Several imports alias Gson's JsonObject, so those requests and replies are untyped JSON.
 */
package app.network2

import app.wallet.models.CreateAddressBookRequest as AddContactRequest
import app.wallet.models.CreateAddressWalletRequest as AddWalletRequest
import app.wallet.models.AddressBook
import com.google.gson.JsonObject as SplashScreen
import affiliate.Affiliates
import com.obderen.android.ui.PostCountryRequest
import com.obderen.android.ui.PostLanguageRequest
import app.convert.usdf.ConvertToUSDFRequest as ConvertRequest
import app.convert.usdf.ConversionResponse as ConvertResponse
import app.account.model.DeactivateDeviceRequest as DeviceDeactivationRequest
import app.account.model.RegisterFirebaseTokenRequest as NotificationTokenRequest
import app.account.model.FcmTokenRequest as PushTokenRequest
import app.model2.ProductTransactionRecord as AccountProductEntry
import app.model2.ProductIdsRequest as AccountProductEntryRequest
import app.model2.Announcement
import app.model2.BankAccount
import app.model2.ConfigResponse
import app.model2.ObderenUserResponse
import app.api.model.BalancesResponse
import app.wallet.models.AdsDataResponse
import app.model2.BannerResponse as Banners
import app.model2.Country
import app.model2.ValidateCryptoResponse as CryptoAddressValidation
import app.model2.CancelDepositResponse as DepositCancelResponse
import app.model2.Language
import app.model2.ClaimApiRequest as LevelClaimRequest
import com.google.gson.JsonObject as LevelClaimResponse
import app.model2.InvoiceResponse as MerchantInvoice
import app.model2.Pdpa as PdpaStatus
import app.model2.PdpaPutResponse as PdpaUpdateResponse
import app.model2.PromoRedemptionRequest as PromoRequest
import app.model2.Promo as PromoResponse
import app.model2.DepositResponse as QrDepositResponse
import app.model2.ObderenIdResponse as ServiceResponse
import app.model2.NotificationCountResponse as UnreadCount
import app.model2.UserDetail
import app.model2.LevelConfigResponse as VerificationLevelConfig
import com.google.gson.JsonObject as AssetTransferRequest
import com.google.gson.JsonObject as AssetTransferResponse
import app.api.model.LedgerEntry
import app.api.model.CheckFreedomLinkResponse as LinkCheckResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import com.google.gson.JsonObject as AccountTransferRequest
import com.google.gson.JsonObject as AccountTransferResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.Call
import com.google.gson.JsonObject
import okhttp3.ResponseBody

interface BackendApi {
    /**
     * Returns the raw response body unparsed, so callers judge success by the status code.
     * registerPushToken posts a different token model to mobile_push_token.
     */
    @POST("notification/token")
    fun registerNotificationToken(@Body request: NotificationTokenRequest): Call<ResponseBody>

    @GET("me/pdpa")
    fun getPdpa(): Call<PdpaStatus>

    /**
     * The secret goes as a header, and address and type go as query values. Retrofit
     * percent-encodes those values, so an & in an address cannot split the query.
     * checkCryptoAddress and verifyCryptoAddress send this same request as Observables.
     */
    @GET("validateCrypto")
    fun validateCryptoAddress(
        @Header("secret") secret: String,
        @Query("address") address: String,
        @Query("type") type: String
    ): Call<CryptoAddressValidation>

    @GET("me/affiliates")
    fun getAffiliates(): Call<Affiliates>

    /**
     * Form-encoded POST: accId 7 and refId R1 become the body accid=7&refid=R1. cancelQrDeposit
     * deletes by ticket number under the same fiat/deposit/transfer/thb/deposit prefix.
     */
    @FormUrlEncoded
    @POST("fiat/deposit/transfer/thb/deposit/qr")
    fun createQrDeposit(@Field("accid") accId: Int, @Field("refid") refId: String): Observable<QrDepositResponse>

    /**
     * Path values bind by name, not by position, so checkDeposit("BTC", 5) requests
     * me/5/deposit-check/BTC. The list elements are typed Any, so callers get whatever shape the
     * converter produces.
     */
    @GET("me/{account_id}/deposit-check/{coin}")
    fun checkDeposit(@Path("coin") coin: String, @Path("account_id") accountId: Int): Observable<List<Any>>

    @POST("assets/v1/address-books/wallets")
    fun addAddressBookWallet(@Body request: AddWalletRequest): Observable<ResponseBody>

    /**
     * LevelClaimResponse is an alias of JsonObject, so the claim result is read as untyped JSON.
     */
    @POST("me/level/claim")
    fun claimLevel(@Body request: LevelClaimRequest): Call<LevelClaimResponse>

    @DELETE("me/bank_accounts/{id}")
    fun deleteBankAccount(@Path("id") bankId: Int): Observable<ResponseBody>

    @GET("user/countries")
    fun getCountries(): Observable<List<Country>>

    /**
     * Path values are percent-encoded, so a code holding / stays one segment as %2F. getPromo
     * reads the same promo/{code} resource with GET.
     */
    @POST("promo/{code}")
    fun applyPromoCode(@Path("code") promoCode: String, @Body request: PromoRequest): Call<PromoResponse>

    @GET("me/country")
    fun getCountry(): Observable<Country>

    /**
     * Two-segment form of the link check; checkAppLink hits the same route with only appId.
     */
    @GET("user/link/check/{appId}/{refId}")
    fun checkUserLink(@Path("appId") appId: Int, @Path("refId") refId: Int): Observable<LinkCheckResponse>

    /**
     * Address-book reads are keyed by user id, while the update, delete and wallet calls address a
     * single contact by contactId.
     */
    @GET("assets/v1/address-books/{userId}")
    fun getAddressBook(@Path("userId") userId: Int): Observable<app.wallet.models.AddressBookResponse>

    @GET("users/detail")
    fun getUserDetail(@Query("type") type: String, @Query("search") search: String): Call<UserDetail>

    /**
     * The userType parameter fills {region}. loadAnnouncements is the Observable twin of this
     * Call.
     */
    @GET("announcements/region/{region}/{platform}")
    fun getAnnouncements(
        @Path("region") userType: String,
        @Path("platform") platform: String
    ): Call<List<Announcement>>

    @GET("merchant/invoices/{id}")
    fun getMerchantInvoice(@Path("id") invoiceId: String): Observable<MerchantInvoice>

    @POST("me/language")
    fun setLanguage(@Body request: PostLanguageRequest): Observable<ResponseBody>

    @DELETE("fiat/deposit/transfer/thb/deposit/{ticketNumber}")
    fun cancelQrDeposit(@Path("ticketNumber") ticketNumber: Long): Observable<DepositCancelResponse>

    /**
     * The body is a hand-built JsonObject, so each caller sets the field names; no model class
     * fixes them.
     */
    @POST("me/bank_accounts")
    fun addBankAccount(@Body body: JsonObject): Observable<app.model2.AddBankResponse>

    @POST("assets/v1/convert/usdf")
    fun convertToUsdf(@Body request: ConvertRequest): Observable<ConvertResponse>

    /**
     * The whole relative path is the account id, so it resolves against the base URL's last
     * directory. For example, accId 42 with productId "3" requests 42?productId=3 there.
     * updateAccountProductEntries sends a PUT to the same path.
     */
    @GET("{accountId}")
    fun getAccountProductEntries(
        @Path("accountId") accId: Int,
        @Query("productId") productId: String
    ): Observable<List<AccountProductEntry>>

    @GET("user/verificationlevel/config")
    fun getVerificationLevelConfig(): Call<List<VerificationLevelConfig>>

    /**
     * PATCH with a hand-built JsonObject, so only the fields the caller puts in are sent.
     */
    @PATCH("assets/v1/address-books/{contactId}")
    fun updateAddressBookContact(@Path("contactId") contactId: Int, @Body body: JsonObject): Observable<ResponseBody>

    /** The futures API key pair of the user's futures account (account: BaseActivity.getFuturesAPISecret). */
    @GET("me/{accountId}/futures-key")
    fun getFuturesApiKeyAndSecret(@Path("accountId") accountId: Int): Observable<app.model2.FuturesApiKeySecret>

    @POST("kyc/notification")
    fun postKycNotification(@Body request: app.model2.KycNotifRequest): Observable<ResponseBody>

    @POST("me/country")
    fun setCountry(@Body request: PostCountryRequest): Observable<ResponseBody>

    /**
     * Request and reply of both transfer calls here are aliases of JsonObject, so their fields are
     * set and read by name wherever they are used.
     */
    @POST("me/transfer/account")
    fun transferToAccount(@Body request: AccountTransferRequest): Observable<AccountTransferResponse>

    @POST("assets/v1/transfer")
    fun transferAssets(@Body request: AssetTransferRequest): Observable<AssetTransferResponse>

    /** Moves funds between the spot and futures accounts (TransferViewModel.transferFutures); the path is a guess, the caller gives none. */
    @POST("futures/transfer")
    fun transferFutures(@Body request: app.model2.FuturesTransferRequest): Observable<app.model2.TransferResponse>

    /**
     * Form fields go in declaration order. isThai is a String, so the caller picks the exact
     * literal that is sent rather than true or false.
     */
    @FormUrlEncoded
    @POST("onboard/check")
    fun checkOnboarding(
        @Field("session_id") sessionId: String,
        @Field("email") email: String,
        @Field("ap_user_id") apUserId: Int,
        @Field("state") state: String,
        @Field("is_thai") isThai: String
    ): Call<ResponseBody>

    @PUT("{accountId}")
    fun updateAccountProductEntries(
        @Path("accountId") accId: Int,
        @Body request: AccountProductEntryRequest
    ): Observable<List<app.account.model.AccountPosition>>

    /**
     * Unlike most ids in this interface, both path values are Strings, sent as the caller formats
     * them and then percent-encoded.
     */
    @GET("notification/unread-count/{userId}/{applicationId}")
    fun getUnreadNotificationCount(
        @Path("userId") userId: String,
        @Path("applicationId") applicationId: String
    ): Observable<UnreadCount>

    @DELETE("assets/v1/address-books/{contactId}")
    fun deleteAddressBookContact(@Path("contactId") contactId: Int): Observable<ResponseBody>

    @GET("user/languages")
    fun getLanguages(): Observable<List<Language>>

    @PUT("notification/device-deactivation")
    fun deactivateDevice(@Body request: DeviceDeactivationRequest): Call<ResponseBody>

    @GET("validateCrypto")
    fun checkCryptoAddress(
        @Header("secret") secret: String,
        @Query("address") address: String,
        @Query("type") type: String
    ): Observable<CryptoAddressValidation>

    /**
     * The region fills the path and lang is a query value, so region TH and lang en give
     * banners/region/TH/mobile?lang=en.
     */
    @GET("banners/region/{region}/mobile")
    fun getBanners(@Path("region") userType: String, @Query("lang") language: String): Call<Banners>

    @GET("validateCrypto")
    fun verifyCryptoAddress(
        @Header("secret") secret: String,
        @Query("address") address: String,
        @Query("type") type: String
    ): Observable<CryptoAddressValidation>

    @POST("mobile_push_token")
    fun registerPushToken(@Body tokenRequest: PushTokenRequest): Call<ServiceResponse>

    /**
     * Same endpoint as getMyBankAccounts, parsed into ConfigResponse instead; each method's return
     * type decides which model the JSON fills.
     */
    @GET("me/bank_accounts")
    fun getBankAccounts(): Observable<ConfigResponse>

    /** Deletes the caller's futures test-net user; the body carries the bearer token. */
    @retrofit2.http.HTTP(method = "DELETE", path = "futures/testnet/user", hasBody = true)
    fun deleteFuturesTestnet(@Body body: com.obderen.android.ui.FuturesUserDeleteModel): Observable<okhttp3.ResponseBody>

    /** The user's own bank accounts (the list under "data"). */
    @GET("me/bank_accounts")
    fun getMyBankAccounts(): Observable<app.model2.MyBankAccounts>

    /**
     * The splash data is untyped JSON, since SplashScreen aliases JsonObject; platform and
     * language are both query parameters.
     */
    @GET("splash_screen")
    fun getSplashScreen(@Query("platform") platform: String, @Query("language") language: String): Observable<SplashScreen>

    /**
     * PUT with no body, so Retrofit sends an empty request body. getPdpa reads the same resource
     * with GET.
     */
    @PUT("me/pdpa")
    fun acceptPdpa(): Call<PdpaUpdateResponse>

    /**
     * Both ids are Ints in the path, so account 5 and product 2 give activity/5/ledger-entry/2.
     */
    @GET("activity/{accountId}/ledger-entry/{productId}")
    fun getLedgerEntries(
        @Path("accountId") accountId: Int,
        @Path("productId") productId: Int
    ): Call<List<LedgerEntry>>

    /**
     * The emails are a Set, so duplicates collapse before the converter serializes the body.
     */
    @POST("user/btzids")
    fun getUserIdsByEmails(@Body emails: Set<String>): Call<ServiceResponse>

    @GET("promo/{code}")
    fun getPromo(@Path("code") promoCode: String): Call<PromoResponse>

    /**
     * Deletes one wallet under a contact, while deleteAddressBookContact deletes the {contactId}
     * resource itself.
     */
    @DELETE("assets/v1/address-books/{contactId}/wallets/{walletId}")
    fun deleteAddressBookWallet(@Path("contactId") contactId: Int, @Path("walletId") walletId: Int): Observable<ResponseBody>

    @GET("user/link/check/{appId}")
    fun checkAppLink(@Path("appId") appId: Int): Observable<LinkCheckResponse>

    @GET("me/language/{appId}")
    fun getLanguage(@Path("appId") appId: Int): Observable<Language>

    @POST("assets/v1/address-books")
    fun addAddressBookContact(@Body request: AddContactRequest): Observable<ResponseBody>

    @GET("announcements/region/{region}/{platform}")
    fun loadAnnouncements(
        @Path("region") userType: String,
        @Path("platform") platform: String
    ): Observable<List<Announcement>>

    @GET("ads/{region}/{language}")
    fun getAdsData(@Path("region") region: String, @Path("language") language: String): Observable<AdsDataResponse>

    /**
     * getBalances fetches per user and getAccountProducts narrows to one product id; both parse
     * into BalancesResponse.
     */
    @GET("balances/{userId}")
    fun getBalances(@Path("userId") userId: Int): Observable<BalancesResponse>

    @GET("balances/{userId}/{productId}")
    fun getAccountProducts(@Path("userId") userId: Int, @Path("productId") productId: Int): Observable<BalancesResponse>

    /**
     * Three methods GET me: this one parses ObderenUserResponse, while fetchInfo and
     * getUserProfile parse UserResponse, as an Observable and as a Call.
     */
    @GET("me")
    fun getObderenUser(): Call<ObderenUserResponse>

    /** The signed-in user's profile ("me"), as the session and profile screens read it. */
    @GET("me")
    fun fetchInfo(): Observable<app.model2.UserResponse>

    @GET("me")
    fun getUserProfile(): Call<app.model2.UserResponse>

    /** The user's KYC progress (OnboardingViewModel.loadKyc); the path is a guess. */
    @GET("kyc/activity")
    fun getKycActivity(): Observable<app.model2.KycActivityResponse>

    // The three paths below are not known from the app; they are written in this file's style.
    /** The products list with each network's transaction-link prefix (ProductsApiConfigCallback stores it). */
    @GET("products")
    fun getProductsApiConfig(): Call<app.model2.ProductConfigApiResponse>

    /** Checks whether an email may sign up; the body carries email and the reCAPTCHA token. */
    @POST("user/check_email")
    fun checkEmail(@Body body: JsonObject): Observable<app.model2.CheckEmailResponse>

    /** Signs up with username, password, language, affiliate_tag and the reCAPTCHA token. */
    @POST("user/signup")
    fun signUp(@Body body: JsonObject): Observable<app.model2.SignUpResponse>
}
