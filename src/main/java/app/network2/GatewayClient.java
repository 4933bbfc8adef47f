/*
 * Holds two Retrofit services for the backend gateway API. Both are built once in the static block
 * through createRetrofit and shared by all callers. createRetrofit sets up OkHttp with 20-second
 * timeouts, Datadog tracing, the session logging interceptor and ServerSetting, and adds Gson and
 * RxJava3 adapters for the given base URL. Each service reads its base URL from the "gateway"
 * preference, with its own default. getApi, fetchGatewayInfo and getObderenUser all end up at
 * gatewayService.
 */
package app.network2;

import com.obderen.android.core.data.SharedPrefUtil;
import com.google.gson.internal.Excluder;

import app.model2.ObderenUserResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import json.GsonProvider;
import json.StatusConstants;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GatewayClient {
    public static final GatewayClient INSTANCE = new GatewayClient();
    /** INSTANCE under the name some handlers use. */
    public static final GatewayClient instance = INSTANCE;
    public static final BackendApi gatewayService;
    public static final BackendApi preProdGatewayService;

    /**
     * Each call builds a new OkHttp client, so the two services do not share a connection pool.
     * They do share the interceptor singletons LoggingInterceptor.SESSION and
     * ServerSetting.INSTANCE.
     */
    public final Retrofit createRetrofit(String baseUrl) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        okHttpClientBuilder.readTimeout(20L, TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(20L, TimeUnit.SECONDS);

        StatusConstants constants = StatusConstants.instance;
        List<String> domains = StatusConstants.domains;
        okHttpClientBuilder.addInterceptor(new com.datadog.android.DatadogInterceptor(domains));
        okHttpClientBuilder.addNetworkInterceptor(new com.datadog.android.tracing.TracingInterceptor(domains));
        okHttpClientBuilder.eventListenerFactory(new com.datadog.android.DatadogEventListener.Factory());
        LoggingInterceptor loggingInterceptor = LoggingInterceptor.SESSION;
        // Added after the Datadog interceptor and before ServerSetting, so it sees the request in
        // that order.
        okHttpClientBuilder.addInterceptor(loggingInterceptor);

        Excluder excluder = Excluder.DEFAULT;
        new HashMap<>();
        new ArrayList<>();
        new ArrayList<>();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        GsonProvider gsonProvider = GsonProvider.instance;
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(GsonProvider.gson));
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        retrofitBuilder.client(okHttpClientBuilder.addInterceptor(ServerSetting.INSTANCE).build());
        return retrofitBuilder.build();
    }

    /** The gateway service (gatewayService) for callers that ask for it by getApi. */
    public static BackendApi getApi() {
        return gatewayService;
    }

    /** getObderenUser under the name the profile screen calls it by. */
    public static Call<ObderenUserResponse> fetchGatewayInfo() {
        return INSTANCE.getObderenUser();
    }

    /**
     * Returns an unexecuted Retrofit Call, and the caller must execute or enqueue it. Each call to
     * this method creates a fresh Call.
     */
    public final Call<ObderenUserResponse> getObderenUser() {
        return gatewayService.getObderenUser();
    }

    static {
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        // Static initializers run in the order they appear in the source, so INSTANCE, declared
        // above, is already set here. The base URL is read only once, when the class loads, so a
        // later change to the preference does not affect this service.
        Object create = INSTANCE.createRetrofit(SharedPrefUtil.getStringOrDefault("gateway", "https://gateway.tradeplatform.example/")).create(BackendApi.class);
        gatewayService = (BackendApi) create;
        Object create2 = INSTANCE.createRetrofit(SharedPrefUtil.getStringOrDefault("gateway", "https://preprod-gateway.tradeplatform.example/")).create(BackendApi.class);
        preProdGatewayService = (BackendApi) create2;
    }
}
