/*
 * Builds Retrofit instances for the REST API, signs futures requests with the stored key/secret
 * pair, and sends numbered event messages over the public socket. createApi and createClient share
 * one Gson instance, the RxJava3 call adapter and the Datadog monitoring interceptors, and both
 * add ServerSetting.INSTANCE as the last application interceptor, so it sees each request after
 * the others. The stored mock-trade state is read on every createApi call, so a change takes
 * effect only for APIs built afterwards. RequestParams and Signature pair the stored credentials
 * with request data.
 */
package app.network;

import android.content.Context;

import com.obderen.android.ObderenApplication;

import app.network2.AuthenticationApi;
import app.network2.ServerSetting;
import app.network2.TokenRefreshInterceptor;
import app.websocket.PublicSocket;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.jvm.internal.Intrinsics;

import json.GsonProvider;
import json.StatusConstants;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    public final String baseUrl = "https://api.trading.example/ap/";
    public final String mockBaseUrl = "https://mock-api.trading.example/ap/";
    /**
     * Read from the app resources when the ApiClient is constructed; createSignature reads the
     * same resource again on each call instead of using this field.
     */
    public final int receivingWindow = ObderenApplication.appResources().getInteger(R.integer.binance_receiving_window);
    public final String timeInForce = "GTC";

    public ApiClient() {
    }

    /**
     * Holds a credential pair and a parameter map exactly as passed in; the map is stored by
     * reference, not copied.
     */
    public final class RequestParams {
        public final kotlin.Pair<String, String> credentials;
        public final Map<String, String> params;

        public RequestParams(kotlin.Pair<String, String> credentials2, Map<String, String> params2) {
            this.credentials = credentials2;
            this.params = params2;
        }
    }

    /**
     * Result of createSignature: the credential pair, the timestamp that was signed, and the
     * signature computed over that timestamp and the receiving window.
     */
    public final class Signature {
        public final kotlin.Pair<String, String> credentials;
        public final long timestamp;
        public final String signature;

        public Signature(kotlin.Pair<String, String> credentials2, long timestamp2, String signature2) {
            this.credentials = credentials2;
            this.timestamp = timestamp2;
            this.signature = signature2;
        }
    }

    /**
     * Builds in two stages: a bare client for AuthenticationApi, then the main client whose
     * TokenRefreshInterceptor calls that API.
     */
    public static Retrofit createApi(ApiClient apiClient, boolean withToken, boolean isMockApi, boolean reLoginEnabled, int mask, Object obj) {
        // The reLoginEnabled argument is not read; bit 4 of mask enables re-login.
        boolean reLogin = false;
        // Mask value 2 forces isMockApi off, but the stored mock-trade state can still pick the
        // mock URL below; for example, mask 6 gives isMockApi false and reLogin true.
        if ((mask & 2) != 0) {
            isMockApi = false;
        }
        if ((mask & 4) != 0) {
            reLogin = true;
        }
        // The auth client has 20-second connect, read and write timeouts and only ServerSetting,
        // with no token interceptor, so calls made through AuthenticationApi do not pass back
        // through TokenRefreshInterceptor.
        OkHttpClient.Builder authClientBuilder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        authClientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
        authClientBuilder.readTimeout(20L, TimeUnit.SECONDS);
        authClientBuilder.writeTimeout(20L, timeUnit);
        OkHttpClient authClient = authClientBuilder.addInterceptor(ServerSetting.INSTANCE).build();
        String apiBaseUrl;
        // Intrinsics.areEqual treats a null stored state as not equal to TRUE, so only an explicit
        // true or isMockApi selects the mock URL.
        if (Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), Boolean.TRUE) || isMockApi) {
            apiBaseUrl = apiClient.mockBaseUrl;
        } else {
            apiBaseUrl = apiClient.baseUrl;
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(apiBaseUrl);
        Gson gson = GsonProvider.gson;
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        retrofitBuilder.client(authClient);
        // Retrofit checks every AuthenticationApi method declaration during create, so a malformed
        // declaration fails here rather than on first use.
        retrofitBuilder.validateEagerly(true);
        AuthenticationApi authenticatorApi = retrofitBuilder.build().create(AuthenticationApi.class);
        // Only the read timeout is set on the main client; connect and write timeouts stay at
        // OkHttp defaults.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(20L, TimeUnit.SECONDS);
        List<String> domains = StatusConstants.domains;
        builder.addInterceptor(new com.datadog.android.DatadogInterceptor(domains));
        builder.addNetworkInterceptor(new com.datadog.android.tracing.TracingInterceptor(domains));
        builder.eventListenerFactory(new com.datadog.android.DatadogEventListener.Factory());
        // Added after the Datadog interceptors and before ServerSetting, so token refresh runs
        // between them in OkHttp's in-order interceptor chain.
        builder.addInterceptor(new TokenRefreshInterceptor(authenticatorApi, reLogin));
        new HashMap<>();
        new ArrayList<>();
        new ArrayList<>();
        Retrofit.Builder retrofitBuilder2 = new Retrofit.Builder();
        retrofitBuilder2.baseUrl(apiBaseUrl);
        retrofitBuilder2.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder2.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        // This Retrofit is not validated eagerly, so errors in a service interface appear the
        // first time each method is called.
        retrofitBuilder2.client(builder.addInterceptor(ServerSetting.INSTANCE).build());
        return retrofitBuilder2.build();
    }

    /**
     * Each call builds a new OkHttpClient with 20-second read and connect timeouts and
     * AuthInterceptor.withToken instead of token refresh; Retrofit rejects a base URL whose path
     * does not end in a slash.
     */
    public final Retrofit createClient(String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        List<String> domains = StatusConstants.domains;
        builder.addInterceptor(new com.datadog.android.DatadogInterceptor(domains));
        builder.addNetworkInterceptor(new com.datadog.android.tracing.TracingInterceptor(domains));
        builder.eventListenerFactory(new com.datadog.android.DatadogEventListener.Factory());
        builder.addInterceptor(AuthInterceptor.withToken);
        new HashMap<>();
        new ArrayList<>();
        new ArrayList<>();
        Retrofit.Builder bld = new Retrofit.Builder();
        bld.baseUrl(url);
        bld.addConverterFactory(GsonConverterFactory.create(GsonProvider.gson));
        bld.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        bld.client(builder.addInterceptor(ServerSetting.INSTANCE).build());
        return bld.build();
    }

    /**
     * Returns null when no credentials are stored or either part of the pair is empty. Otherwise
     * it signs "timestamp=T&recvWindow=W" using the second element of the pair as key; with T=1000
     * and W=5000 the signed text is "timestamp=1000&recvWindow=5000".
     */
    public final Signature createSignature() {
        int window = ObderenApplication.appResources().getInteger(R.integer.binance_receiving_window);
        kotlin.Pair<String, String> credentials = SharedPrefUtil.getFuturesApiKeySecret();
        if (credentials == null || (((CharSequence) credentials.getFirst()).length() == 0) || (((CharSequence) credentials.getSecond()).length() == 0)) {
            return null;
        }
        GeneralHelper util = GeneralHelper.INSTANCE;
        // The same timestamp goes into the signed text and into the returned Signature, so the
        // caller can send the exact value that was signed.
        long timestamp = util.getServerTimeMillis();
        String data = "timestamp=" + timestamp + "&recvWindow=" + window;
        return new Signature(credentials, timestamp, util.hmacSha256(data, (String) credentials.getSecond()));
    }

    /**
     * A sequence number is taken on every call, even when the device is offline and nothing is
     * sent. The method returns that id when offline or when PublicSocket.send succeeds, and -1
     * when send returns false.
     */
    public final long reportEvent(String event, String param) {
        long id = SharedPrefUtil.nextPubSequence();
        GeneralHelper util = GeneralHelper.INSTANCE;
        Context context = ObderenApplication.appContext;
        if (!util.isNetworkConnected(context)) {
            return id;
        }
        JsonObject json = new JsonObject();
        json.addProperty("m", 0);
        json.addProperty("i", id);
        json.addProperty("n", event);
        json.addProperty("o", param);
        // Stores the current time under "WS-" plus the event name before sending, the same way the
        // interceptors key REST calls with "REST-".
        SharedPrefUtil.putLongOrRemove("WS-" + event, System.currentTimeMillis());
        PublicSocket util2 = PublicSocket.INSTANCE;
        String jsonString = json.toString();
        return util2.send(jsonString) ? id : -1;
    }
}
