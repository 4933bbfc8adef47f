/*
 * Builds three Retrofit clients of AlphaPointService on one base URL and offers wrappers that fill
 * in ids stored in SharedPrefs. The base URL comes from SharedPrefUtil.isTorveLioState().
 * pointService and fallbackPointService come from createRestAdapter, whose client refreshes tokens
 * through TokenRefreshInterceptor with the primary flag true or false. authPointService comes from
 * createAuthRestAdapter, which logs but has no refresh step, so its callers pass a user token
 * themselves. The static initializer builds all three when the class loads, and initServices
 * repeats that work so the flag is read again. getSignedSessionInfo and signWithHmac together
 * produce a nonce-based HMAC-SHA256 login request.
 */
package app.network2;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import io.reactivex.rxjava3.core.Observable;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.api.model.CancelWithdrawRequest;
import app.api.model.TwoFaRequest;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import kotlin.coroutines.Continuation;

import app.account.model.AccountDeposit;
import app.account.model.AccountInfo;
import app.account.model.AccountPosition;
import app.account.model.AddUserKeyRequest;
import app.account.model.AddUserKeyResponse;
import app.account.model.AuthenticateUserResponse;
import app.account.model.CancelWithdraw;
import app.account.model.DepositTicket2;
import app.account.model.Instrument;
import app.account.model.Level1UpdateEvent;
import app.account.model.OpenOrder;
import app.account.model.OrderFeeResponse;
import app.account.model.Product;
import app.account.model.WithdrawTicket;

import json.GsonProvider;
import json.StatusConstants;

public final class AlphaPointClient {
    public static final AlphaPointClient INSTANCE;
    /**
     * Most wrappers read this field at each call. initServices replaces it, so any code still
     * holding the old object keeps the old client and base URL.
     */
    public static AlphaPointService pointService;
    /**
     * Has no TokenRefreshInterceptor. updatePermissions and getUserScopes use it and pass the user
     * token as an explicit argument.
     */
    public static AlphaPointService authPointService;
    /**
     * Built with createRestAdapter(false). getApiKeyInfo is the only method here that uses it.
     */
    public static AlphaPointService fallbackPointService;
    /** The primary service under the name some screens use (AlphaPointClient.api). */
    public static AlphaPointService api;

    static {
        AlphaPointClient alphaPointClient = new AlphaPointClient();
        INSTANCE = alphaPointClient;
        // These are the same steps as initServices, run once when the class loads so the fields
        // are set before any wrapper can read them.
        Retrofit restAdapter = alphaPointClient.createRestAdapter(true);
        Retrofit restAdapter2 = alphaPointClient.createRestAdapter(false);
        Retrofit authRestAdapter = alphaPointClient.createAuthRestAdapter();
        Object created = restAdapter.create(AlphaPointService.class);
        pointService = (AlphaPointService) created;
        // initServices sets api and pointService together, so the two names always refer to the
        // same client.
        api = pointService;
        Object createdAuth = authRestAdapter.create(AlphaPointService.class);
        authPointService = (AlphaPointService) createdAuth;
        Object createdFallback = restAdapter2.create(AlphaPointService.class);
        fallbackPointService = (AlphaPointService) createdFallback;
    }

    public static AlphaPointService getPointService() {
        return pointService;
    }

    /**
     * The JSON body {"UserId": stored API user id, "APIKey": stored API key} is sent to
     * removeUserApiKey on the fallback client. That is the call made, whatever the method name
     * says.
     */
    public final Observable<ResponseBody> getApiKeyInfo() {
        AlphaPointService service = fallbackPointService;
        JsonObject requestParams = new JsonObject();
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        requestParams.addProperty("UserId", sharedPrefs.getApiUserId());
        requestParams.addProperty("APIKey", sharedPrefs.getApiKey());
        return service.removeUserApiKey(requestParams);
    }

    public final Observable<List<AccountPosition>> getWallets(int accountId) {
        // The account id comes from the caller, not from SharedPrefs. The fixed 1 appears in the
        // same place in most wrappers here.
        return pointService.getAccountPositions(accountId, 1);
    }

    /**
     * Returns a single deposit ticket for the stored account, found by the request code and ticket
     * id.
     */
    public final Observable<DepositTicket2> getAssetList(String requestCode, long ticketId) {
        return pointService.getDepositTicket(SharedPrefs.INSTANCE.getAccountId(), 1, requestCode, ticketId);
    }

    public final Observable<List<AccountDeposit>> getPaymentMethods() {
        // Returns the stored account's deposit tickets as a list. Both trailing arguments are
        // fixed at 1.
        return pointService.getDepositTickets(SharedPrefs.INSTANCE.getAccountId(), 1, 1);
    }

    public final Observable<List<Instrument>> getTransactions() {
        // Returns the instrument list. The only argument is the fixed 1.
        return pointService.getInstruments(1);
    }

    public final Observable<List<OpenOrder>> getOpenOrders() {
        // Returns the open orders of the account saved in SharedPrefs.
        return pointService.getOpenOrders(SharedPrefs.INSTANCE.getAccountId(), 1);
    }

    public final Observable<List<Product>> getSupportedCoins() {
        return pointService.getProductsAll(1);
    }

    /** The stored account's positions (getWallets under the name the transfer screens use). */
    public static Observable<List<AccountPosition>> getAccountPositions(int accountId) {
        return INSTANCE.getWallets(accountId);
    }

    /** The withdraw ticket with the request code (getRequestResult). */
    public static Observable<WithdrawTicket> getWithdrawTicket(String requestCode) {
        return getRequestResult(requestCode);
    }

    /** Cancels the stored account's withdraw with the request code (getRequestStatus). */
    public static Observable<CancelWithdraw> cancelWithdraw(String requestCode) {
        // Passing a null account makes getRequestStatus fall back to the stored account id.
        return getRequestStatus(requestCode, null);
    }

    public static Observable<WithdrawTicket> getRequestResult(String requestCode) {
        // Looks up the stored account's withdraw ticket by its request code.
        return pointService.getWithdrawTicket(SharedPrefs.INSTANCE.getAccountId(), 1, requestCode);
    }

    /** The stored account's deposit info for a product through the given provider (no new key). */
    public static Observable<app.account.model.DepositInfoCrypto> getDepositInfo(int productId, int accountProviderId) {
        // This call goes through ExchangeApi.Companion.getService(), not one of the clients built
        // in this class. The false flag is passed as is.
        return ExchangeApi.Companion.getService().getDepositInfo(1, SharedPrefs.INSTANCE.getAccountId(), productId, false, accountProviderId);
    }

    public final Observable<AuthenticateUserResponse> getSignedSessionInfo() {
        // The nonce is the current time in milliseconds as a decimal string. The same string is
        // signed here and sent alongside the signature.
        String nonce = String.valueOf(System.currentTimeMillis());
        StringBuilder builder = new StringBuilder(nonce);
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        // Signed message: nonce + user id + API key, keyed with the API secret
        String message = builder.append(sharedPrefs.getApiUserId()).append(sharedPrefs.getApiKey()).toString();
        AlphaPointService service = pointService;
        String apiKey = sharedPrefs.getApiKey();
        int userId = sharedPrefs.getApiUserId();
        // Calls signWithHmac, which returns 64 lowercase hex characters.
        String signature = signWithHmac(message, sharedPrefs.getApiSecret());
        JsonObject requestParams = new JsonObject();
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        // The session token travels in the JSON body. The key, user id, signature and nonce are
        // passed as separate arguments.
        requestParams.addProperty("SessionToken", SharedPrefUtil.getSharedToken());
        return service.authenticateUser(apiKey, userId, signature, nonce, requestParams);
    }

    public static Observable<CancelWithdraw> getRequestStatus(String requestCode, Integer accountId) {
        AlphaPointService service = pointService;
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        // When accountId is null, the account stored in SharedPrefs is used. Otherwise the given
        // id is used. The user id always comes from SharedPrefs.
        return service.cancelWithdraw(new CancelWithdrawRequest(1, sharedPrefs.getUserId(), accountId != null ? accountId.intValue() : sharedPrefs.getAccountId(), requestCode));
    }

    public final Observable getTradeHistory(int instrumentId, int count) {
        // Returns a raw Observable. The count and the true flag are passed through unchanged for
        // the stored account.
        return pointService.getTradeHistory(1, SharedPrefs.INSTANCE.getAccountId(), instrumentId, true, count);
    }

    /**
     * Takes a Kotlin Continuation, so Kotlin callers see this as a suspend function. The returned
     * Object is either the result or the coroutine suspension marker.
     */
    public final Object fetchInstrument(int instrumentId, Continuation<? super Level1UpdateEvent> continuation) {
        AlphaPointService service = pointService;
        JsonObject requestParams = new JsonObject();
        // The values are boxed because JsonObject.addProperty takes a Number.
        requestParams.addProperty("OMSId", new Integer(1));
        requestParams.addProperty("InstrumentId", new Integer(instrumentId));
        return service.getLevel1(requestParams, continuation);
    }

    public static Observable<OrderFeeResponse> placeOrder(int instrumentId, int productId, String amount, String quantity, String price, int orderType, String makerTaker, int side) {
        // The amount, quantity and price go through as strings, unchanged. The account is always
        // the stored one.
        return pointService.placeOrder(SharedPrefs.INSTANCE.getAccountId(), 1, instrumentId, productId, amount, quantity, price, orderType, makerTaker, side);
    }

    /**
     * Its client sets only a 20 s read timeout. It adds Datadog monitoring,
     * LoggingInterceptor.DEFAULT and ServerSetting, but no token refresh interceptor.
     */
    public final Retrofit createAuthRestAdapter() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.readTimeout(20L, TimeUnit.SECONDS);
        StatusConstants monitoringConfig = StatusConstants.instance;
        List<String> list = StatusConstants.domains;
        com.datadog.android.DatadogInterceptor okHttpMonitoringInterceptor = new com.datadog.android.DatadogInterceptor(list);
        builder.addInterceptor(okHttpMonitoringInterceptor);
        com.datadog.android.tracing.TracingInterceptor networkTimeInterceptor = new com.datadog.android.tracing.TracingInterceptor(list);
        builder.addNetworkInterceptor(networkTimeInterceptor);
        builder.eventListenerFactory(new com.datadog.android.DatadogEventListener.Factory());
        builder.addInterceptor(LoggingInterceptor.DEFAULT);
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        // The flag is read only while the adapter is being built. Later changes reach the clients
        // only through initServices.
        String baseUrl = Boolean.TRUE.equals(SharedPrefUtil.isTorveLioState()) ? "https://api.mock-exchange.example/ap/" : "https://apexapi.exchange.example/ap/";
        com.google.gson.internal.Excluder excluder = com.google.gson.internal.Excluder.DEFAULT;
        new HashMap<>();
        new ArrayList<>();
        new ArrayList<>();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        GsonProvider gsonProvider = GsonProvider.instance;
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(GsonProvider.gson));
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        // ServerSetting is added last among the application interceptors, so it sees the request
        // after logging and monitoring have handled it.
        retrofitBuilder.client(builder.addInterceptor(ServerSetting.INSTANCE).build());
        return retrofitBuilder.build();
    }

    /**
     * Rebuilds all three clients and reassigns pointService, api, authPointService and
     * fallbackPointService. Calls already in flight finish on the old clients.
     */
    public static void initServices() {
        Retrofit restAdapter = INSTANCE.createRestAdapter(true);
        Retrofit restAdapter2 = INSTANCE.createRestAdapter(false);
        Retrofit authRestAdapter = INSTANCE.createAuthRestAdapter();
        Object created = restAdapter.create(AlphaPointService.class);
        pointService = (AlphaPointService) created;
        api = pointService;
        Object createdAuth = authRestAdapter.create(AlphaPointService.class);
        authPointService = (AlphaPointService) createdAuth;
        Object createdFallback = restAdapter2.create(AlphaPointService.class);
        fallbackPointService = (AlphaPointService) createdFallback;
    }

    public final Observable<AddUserKeyResponse> updatePermissions(int userId, String userToken, List<String> permissions) {
        // Uses the auth client, so the caller-supplied userToken is the only credential handled
        // here.
        return authPointService.addUserApiKey(userToken, new AddUserKeyRequest(userId, permissions));
    }

    public static Observable fetchByCode(String code) {
        // Sends only the code, with null as the first argument.
        return pointService.authenticateTwoFactor(null, new TwoFaRequest(code));
    }

    public final Observable<AccountInfo> getAccountSummary(int accountId) {
        // Fetches account info for the id the caller gives, not the stored one.
        return pointService.getAccountInfo(accountId, 1);
    }

    /**
     * Builds two clients. The first is a bare client with 20 s timeouts and ServerSetting, which
     * serves an AuthenticationApi. The second is the returned one, which adds Datadog monitoring,
     * TokenRefreshInterceptor and ServerSetting. isPrimary is passed straight to
     * TokenRefreshInterceptor.
     */
    public final Retrofit createRestAdapter(boolean isPrimary) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.writeTimeout(20L, timeUnit);
        OkHttpClient okHttpClient = builder.addInterceptor(ServerSetting.INSTANCE).build();
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        String baseUrl = Boolean.TRUE.equals(SharedPrefUtil.isTorveLioState()) ? "https://api.mock-exchange.example/ap/" : "https://apexapi.exchange.example/ap/";
        Retrofit.Builder authRetrofitBuilder = new Retrofit.Builder();
        authRetrofitBuilder.baseUrl(baseUrl);
        GsonProvider gsonProvider = GsonProvider.instance;
        Gson gson = GsonProvider.gson;
        authRetrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        authRetrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        authRetrofitBuilder.client(okHttpClient);
        // validateEagerly makes Retrofit check every AuthenticationApi method when create() runs,
        // so a bad declaration fails while the adapter is built, not at first use.
        authRetrofitBuilder.validateEagerly(true);
        AuthenticationApi authenticateUserApi = authRetrofitBuilder.build().create(AuthenticationApi.class);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(20L, TimeUnit.SECONDS);
        StatusConstants monitoringConfig = StatusConstants.instance;
        List<String> list = StatusConstants.domains;
        com.datadog.android.DatadogInterceptor okHttpMonitoringInterceptor = new com.datadog.android.DatadogInterceptor(list);
        clientBuilder.addInterceptor(okHttpMonitoringInterceptor);
        com.datadog.android.tracing.TracingInterceptor networkTimeInterceptor = new com.datadog.android.tracing.TracingInterceptor(list);
        clientBuilder.addNetworkInterceptor(networkTimeInterceptor);
        clientBuilder.eventListenerFactory(new com.datadog.android.DatadogEventListener.Factory());
        // The refresher's AuthenticationApi runs on the bare client built above. Its own token
        // requests therefore never pass through this interceptor.
        clientBuilder.addInterceptor(new TokenRefreshInterceptor(authenticateUserApi, isPrimary));
        com.google.gson.internal.Excluder excluder = com.google.gson.internal.Excluder.DEFAULT;
        new HashMap<>();
        new ArrayList<>();
        new ArrayList<>();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        retrofitBuilder.client(clientBuilder.addInterceptor(ServerSetting.INSTANCE).build());
        return retrofitBuilder.build();
    }

    /**
     * Encodes the key and message as UTF-8, computes HMAC-SHA256 and hex-encodes the 32-byte
     * result with okio. Any failure is rethrown unchecked, for example a bad key, or a null key or
     * message.
     */
    public final String signWithHmac(String message, String key) {
        try {
            Mac instance = Mac.getInstance("HmacSHA256");
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] keyBytes = key.getBytes(charset);
            instance.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
            byte[] messageBytes = message.getBytes(charset);
            return okio.ByteString.of(instance.doFinal(messageBytes)).hex();
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler's need for
            // a result.
            throw sneakyThrow(throwable);
        }
    }

    public final Observable<List<String>> getUserScopes(int userId, String userToken) {
        AlphaPointService service = authPointService;
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("UserId", userId);
        // Sends {"UserId": userId} together with the explicit user token on the client that has no
        // refresh step.
        return service.getUserPermissions(userToken, requestParams);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of generic erasure the cast is not checked at run time, so the original
        // Throwable propagates unchanged.
        throw (T) thrown;
    }
}
