/*
 * Creates a set of BackendApi clients and one TorveLioApi client when the class loads, and offers
 * wrappers that choose among them. Each BackendApi client comes from createRestAdapter and differs
 * only in base URL. getBalances picks the preprod or gateway client, and getLedgerEntries uses the
 * activity client. The TorveLioApi client adds TokenRefreshInterceptor2. Its authenticator talks
 * to the URL picked by isTorveLioState(), while the client itself uses the gateway default. All
 * fields are final, so preference changes after class load do not reach these clients.
 */
package app.network2;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.utils.GeneralHelper;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.api.model.BalancesResponse;
import app.api.model.LedgerEntry;

import app.model2.ConfigResponse;
import io.reactivex.rxjava3.core.Observable;

import com.google.gson.Gson;

import app.wallet.models.AdsDataResponse;

import json.GsonProvider;
import json.StatusConstants;

public final class ApiClient {
    public static final ApiClient INSTANCE;
    /**
     * Backs getLocalizedConfig and getBankAccounts.
     */
    public static final BackendApi apiService;
    /** apiService under the name some screens use (ApiClient.service). */
    public static final BackendApi service;
    /**
     * futuresApiService refers to this same object.
     */
    public static final BackendApi gatewayService;
    /**
     * Used by getBalances only when isPreprod is true.
     */
    public static final BackendApi preprodService;
    public static final BackendApi paySlipService;
    /**
     * Has the same default URL as gatewayService but is a separate client. getLedgerEntries uses
     * it.
     */
    public static final BackendApi activityService;
    public static final BackendApi conversionService;
    public static final BackendApi stagingService;
    public static final api.TorveLioApi mivaToService;
    /** The gateway's service under the name the futures settings use (deleting the test-net futures user). */
    public static final BackendApi futuresApiService;

    static {
        ApiClient apiClient = new ApiClient();
        INSTANCE = apiClient;
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        // Every adapter reads the same "rest" override and otherwise falls back to its own default URL
        Object createdRest = apiClient.createRestAdapter(SharedPrefUtil.getStringOrDefault("rest", "https://api.exchange.example/")).create(BackendApi.class);
        apiService = (BackendApi) createdRest;
        service = apiService;
        Object createdGateway = apiClient.createRestAdapter(SharedPrefUtil.getStringOrDefault("rest", "https://gateway.exchange.example/api/")).create(BackendApi.class);
        gatewayService = (BackendApi) createdGateway;
        futuresApiService = gatewayService;
        Object createdPreprod = apiClient.createRestAdapter(SharedPrefUtil.getStringOrDefault("rest", "https://preprod-gateway.exchange.example/api/")).create(BackendApi.class);
        preprodService = (BackendApi) createdPreprod;
        Object createdPaySlip = apiClient.createRestAdapter(SharedPrefUtil.getStringOrDefault("rest", "https://payslip.exchange.example/")).create(BackendApi.class);
        paySlipService = (BackendApi) createdPaySlip;
        Object createdActivity = apiClient.createRestAdapter(SharedPrefUtil.getStringOrDefault("rest", "https://gateway.exchange.example/api/")).create(BackendApi.class);
        activityService = (BackendApi) createdActivity;
        Object createdConversion = apiClient.createRestAdapter(SharedPrefUtil.getStringOrDefault("rest", "https://gateway.exchange.example/api/dust/")).create(BackendApi.class);
        conversionService = (BackendApi) createdConversion;
        Object createdStaging = apiClient.createRestAdapter(SharedPrefUtil.getStringOrDefault("rest", "https://gateway.exchange-staging.example/api/")).create(BackendApi.class);
        stagingService = (BackendApi) createdStaging;
        // Follows the same rule as gatewayService: the "rest" override if set, otherwise the
        // gateway default.
        String baseUrl = SharedPrefUtil.getStringOrDefault("rest", "https://gateway.exchange.example/api/");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.writeTimeout(20L, timeUnit);
        // A bare client with 20 s timeouts and ServerSetting only. It serves the authenticator
        // below.
        OkHttpClient okHttpClient = builder.addInterceptor(ServerSetting.INSTANCE).build();
        // Uses the same flag test as AlphaPointClient, read once here.
        String alphaPointUrl = Boolean.TRUE.equals(SharedPrefUtil.isTorveLioState()) ?
                "https://api.mock-exchange.example/ap/" : "https://apexapi.exchange.example/ap/";
        Retrofit.Builder authRetrofitBuilder = new Retrofit.Builder();
        authRetrofitBuilder.baseUrl(alphaPointUrl);
        GsonProvider gsonProvider = GsonProvider.instance;
        Gson gson = GsonProvider.gson;
        authRetrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        authRetrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        authRetrofitBuilder.client(okHttpClient);
        // Makes the AuthenticationApi declarations be checked during class initialization.
        authRetrofitBuilder.validateEagerly(true);
        AuthenticationApi authenticatorService = authRetrofitBuilder.build().create(AuthenticationApi.class);
        // Unlike createRestAdapter, this client has no AuthHeaderInterceptor. Its auth step is
        // TokenRefreshInterceptor2.
        OkHttpClient.Builder tradingClientBuilder = new OkHttpClient.Builder();
        tradingClientBuilder.readTimeout(20L, TimeUnit.SECONDS);
        tradingClientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
        StatusConstants monitoringConfig = StatusConstants.instance;
        List<String> list = StatusConstants.domains;
        com.datadog.android.DatadogInterceptor okHttpMonitoringInterceptor = new com.datadog.android.DatadogInterceptor(list);
        tradingClientBuilder.addInterceptor(okHttpMonitoringInterceptor);
        com.datadog.android.tracing.TracingInterceptor networkTimeInterceptor = new com.datadog.android.tracing.TracingInterceptor(list);
        tradingClientBuilder.addNetworkInterceptor(networkTimeInterceptor);
        tradingClientBuilder.eventListenerFactory(new com.datadog.android.DatadogEventListener.Factory());
        // TokenRefreshInterceptor2 gets an authenticator built on a client without it, so its own
        // requests are not intercepted again.
        tradingClientBuilder.addInterceptor(new TokenRefreshInterceptor2(authenticatorService));
        com.google.gson.internal.Excluder excluder = com.google.gson.internal.Excluder.DEFAULT;
        new HashMap<>();
        new ArrayList<>();
        new ArrayList<>();
        Retrofit.Builder tradingRetrofitBuilder = new Retrofit.Builder();
        tradingRetrofitBuilder.baseUrl(baseUrl);
        tradingRetrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        tradingRetrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        tradingRetrofitBuilder.client(tradingClientBuilder.addInterceptor(ServerSetting.INSTANCE).build());
        Object createdMivaTo = tradingRetrofitBuilder.build().create(api.TorveLioApi.class);
        mivaToService = (api.TorveLioApi) createdMivaTo;
    }

    /**
     * Sets 20 s read and connect timeouts and leaves the write timeout at OkHttp's default.
     * Application interceptors run in the order added: Datadog monitoring, then
     * AuthHeaderInterceptor, then ServerSetting.
     */
    public final Retrofit createRestAdapter(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        StatusConstants monitoringConfig = StatusConstants.instance;
        List<String> list = StatusConstants.domains;
        com.datadog.android.DatadogInterceptor okHttpMonitoringInterceptor = new com.datadog.android.DatadogInterceptor(list);
        builder.addInterceptor(okHttpMonitoringInterceptor);
        com.datadog.android.tracing.TracingInterceptor networkTimeInterceptor = new com.datadog.android.tracing.TracingInterceptor(list);
        builder.addNetworkInterceptor(networkTimeInterceptor);
        builder.eventListenerFactory(new com.datadog.android.DatadogEventListener.Factory());
        builder.addInterceptor(AuthHeaderInterceptor.INSTANCE);
        com.google.gson.internal.Excluder excluder = com.google.gson.internal.Excluder.DEFAULT;
        new HashMap<>();
        new ArrayList<>();
        new ArrayList<>();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        GsonProvider gsonProvider = GsonProvider.instance;
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(GsonProvider.gson));
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        retrofitBuilder.client(builder.addInterceptor(ServerSetting.INSTANCE).build());
        return retrofitBuilder.build();
    }

    public final Call<List<LedgerEntry>> getLedgerEntries(int accountId, int page) {
        // Returns a Retrofit Call that the caller must execute or enqueue. The page number is
        // passed through unchanged.
        return activityService.getLedgerEntries(accountId, page);
    }

    public final Observable<AdsDataResponse> getLocalizedConfig() {
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        String savedLanguage = SharedPrefUtil.getLanguage();
        // When no language is saved, the device locale's language is used.
        if (savedLanguage == null) {
            savedLanguage = Locale.getDefault().getLanguage();
        }
        // The comparison ignores case, so "TH" also counts as Thai.
        boolean isThai = kotlin.text.StringsKt.equals(savedLanguage, "th", true);
        String shortCode = GeneralHelper.INSTANCE.isGlFlavor() ? "gl" : "th";
        String language = isThai ? "th" : "en";
        // For example, a saved "th" on the gl flavor sends ("gl", "th"). A null preference with a
        // French device locale sends (flavor code, "en").
        return apiService.getAdsData(shortCode, language);
    }

    public final Observable<ConfigResponse> getConfig() {
        // Delegates to ConfigClient, whose client and JSON naming differ from the ones built here.
        return ConfigClient.configApi.observeConfig();
    }

    /** The user's bank accounts, for the fiat withdraw screen. */
    public static Observable<app.model2.MyBankAccounts> getBankAccounts() {
        return apiService.getMyBankAccounts();
    }

    public final Observable<BalancesResponse> getBalances(int userId, Integer productId, boolean isPreprod) {
        BackendApi service;
        if (isPreprod) {
            service = preprodService;
        } else {
            service = gatewayService;
        }
        // A null productId asks for all balances of the user. Otherwise the balances are narrowed
        // to that product. For example, (42, 3, false) calls gatewayService.getAccountProducts(42,
        // 3).
        return productId != null ? service.getAccountProducts(userId, productId.intValue()) : service.getBalances(userId);
    }
}
