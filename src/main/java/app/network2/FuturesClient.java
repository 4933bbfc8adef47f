/*
 * Builds one Retrofit service for the futures REST API when the class loads, exposes it as
 * futuresService, and uses it in cancelOrder to send a signed order cancellation. The static block
 * sets up an OkHttp client with 20-second read and connect timeouts, Datadog tracing scoped to
 * StatusConstants.domains, a timing interceptor and ServerSetting, then adds Gson conversion and
 * RxJava3 call adapters on a fixed base URL. cancelOrder reads the stored API key and secret from
 * SharedPrefUtil, signs a query string stamped with the server clock, and hands the key, the
 * parameter map and the caller's Continuation to the service.
 */
package app.network2;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.utils.GeneralHelper;
import com.google.gson.internal.Excluder;

import app.model2.OpenOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import json.GsonProvider;
import json.StatusConstants;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class FuturesClient {
    public static final FuturesClient instance = new FuturesClient();

    /**
     * Set once in the static block below, so every caller shares the same client, connection pool
     * and interceptors.
     */
    public static final app.futures.FuturesApiService futuresService;

    static {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        okHttpClientBuilder.readTimeout(20L, TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(20L, TimeUnit.SECONDS);

        StatusConstants constants = StatusConstants.instance;
        List<String> domains = StatusConstants.domains;
        okHttpClientBuilder.addInterceptor(new com.datadog.android.DatadogInterceptor(domains));
        okHttpClientBuilder.addNetworkInterceptor(new com.datadog.android.tracing.TracingInterceptor(domains));
        okHttpClientBuilder.eventListenerFactory(new com.datadog.android.DatadogEventListener.Factory());
        // Application interceptors run in the order they are added, so this timing interceptor
        // runs after the Datadog interceptor and before ServerSetting, which is added when the
        // client is built.
        okHttpClientBuilder.addInterceptor(RequestTimingInterceptor.INSTANCE);

        Excluder excluder = Excluder.DEFAULT;
        new HashMap<>();
        new ArrayList<>();
        new ArrayList<>();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://fapi.binance.com/");
        GsonProvider gsonProvider = GsonProvider.instance;
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(GsonProvider.gson));
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        retrofitBuilder.client(okHttpClientBuilder.addInterceptor(ServerSetting.INSTANCE).build());
        Retrofit restAdapter = retrofitBuilder.build();

        // Retrofit returns a runtime proxy that implements the interface, so the cast cannot fail
        // for an interface type.
        Object create = restAdapter.create(app.futures.FuturesApiService.class);
        futuresService = (app.futures.FuturesApiService) create;
    }

    /**
     * Returns whatever the service call returns for this Continuation. The timestamp comes from
     * GeneralHelper's server-time reading, not the device clock, so the signed time follows the
     * server.
     */
    public final Object cancelOrder(String symbol, long orderId, int recvWindow, Continuation<? super OpenOrder> continuation) {
        GeneralHelper generalHelper = GeneralHelper.INSTANCE;
        long serverTimeMillis = generalHelper.getServerTimeMillis();
        // The signed text and the map sent below must carry the same values, or the signature will
        // not match. For example: symbol=BTCUSDT&orderId=42&timestamp=T&recvWindow=5000.
        String fullPrimaryKey = "symbol=" + symbol + "&orderId=" + orderId + "&timestamp=" + serverTimeMillis + "&recvWindow=" + recvWindow;
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        // When no key pair is stored, or it has no second value, the secret stays an empty string
        // and signing still runs.
        Pair<String, String> futuresPair = SharedPrefUtil.getFuturesApiKeySecret();
        String secretKey = "";
        String secret = null;
        if (futuresPair != null && (secret = futuresPair.getSecond()) != null) {
            secretKey = secret;
        }

        // Signs the query string with the stored API secret.
        String signature = generalHelper.hmacSha256(fullPrimaryKey, secretKey);

        // The map holds the same four values that were signed plus the signature. mapOf with
        // several pairs keeps their insertion order, and numbers go in as their decimal strings.
        Map data = MapsKt.mapOf(
            new Pair<>("symbol", symbol),
            new Pair<>("orderId", String.valueOf(orderId)),
            new Pair<>("timestamp", String.valueOf(serverTimeMillis)),
            new Pair<>("recvWindow", String.valueOf(recvWindow)),
            new Pair<>("signature", signature)
        );

        app.futures.FuturesApiService futuresApi = futuresService;
        // The stored pair is read a second time here for the key half. The key falls back to an
        // empty string when the pair or its first value is missing.
        Pair<String, String> futuresApiKeySecret = SharedPrefUtil.getFuturesApiKeySecret();
        String apiKey = "";
        if (futuresApiKeySecret != null) {
            String storedKey = futuresApiKeySecret.getFirst();
            if (storedKey != null) {
                apiKey = storedKey;
            }
        }

        return futuresApi.cancelOrder(apiKey, data, continuation);
    }
}
