package app.network;

import android.content.Context;

import androidx.biometric.z_2;

import app.network2.AuthenticateUserApi;
import app.network2.TokenRefreshInterceptor;
import app.websocket.PublicSocket;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;

import ex.y_2;

import kotlin.jvm.internal.Intrinsics;

import json.GsonProvider;
import json.StatusConstants;

import qi.j_2;
import qi.r_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    public final String baseUrl = "https://api.trading.example/ap/";
    public final String mockBaseUrl = "https://mock-api.trading.example/ap/";
    public final int receivingWindow = z_2.i().getInteger(R.integer.binance_receiving_window);
    public final String timeInForce = "GTC";

    public ApiClient() {
    }

    public final class RequestParams {
        public final st.g_2<String, String> credentials;
        public final Map<String, String> params;

        public RequestParams(st.g_2<String, String> credentials2, Map<String, String> params2) {
            this.credentials = credentials2;
            this.params = params2;
        }
    }

    public final class Signature {
        public final st.g_2<String, String> credentials;
        public final long timestamp;
        public final String signature;

        public Signature(st.g_2<String, String> credentials2, long timestamp2, String signature2) {
            this.credentials = credentials2;
            this.timestamp = timestamp2;
            this.signature = signature2;
        }
    }

    /**
     * Builds in two stages: a bare client for AuthenticateUserApi, then the main client whose
     * TokenRefreshInterceptor calls that API.
     */
    public static bz.z_2 createApi(ApiClient apiClient, boolean withToken, boolean isMockApi, boolean reLoginEnabled, int mask, Object obj) {
        // The reLoginEnabled argument is not read; bit 4 of mask enables re-login.
        boolean reLogin = false;
        // Bit 2 of mask forces isMockApi to false, whatever was passed.
        if ((mask & 2) != 0) {
            isMockApi = false;
        }
        if ((mask & 4) != 0) {
            reLogin = true;
        }
        y_2.a_2 authClientBuilder = new y_2.a_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        authClientBuilder.b(20L);
        authClientBuilder.d(20L);
        authClientBuilder.e(20L, timeUnit);
        y_2 authClient = new y_2(authClientBuilder);
        String apiBaseUrl;
        // The mock trade state or isMockApi selects the mock URL. Both the auth client and the
        // main client use the same base URL.
        if (Intrinsics.areEqual(SharedPrefUtil.getTorveLioState(), Boolean.TRUE) || isMockApi) {
            apiBaseUrl = apiClient.mockBaseUrl;
        } else {
            apiBaseUrl = apiClient.baseUrl;
        }
        bz.z_2.b_2 retrofitBuilder = new bz.z_2.b_2();
        retrofitBuilder.a(apiBaseUrl);
        j_2 gson = GsonProvider.gson;
        retrofitBuilder.d.add(dz.a_2.c(gson));
        retrofitBuilder.e.add(new cz.g_2());
        retrofitBuilder.b = authClient;
        retrofitBuilder.f = true;
        // The auth client has no interceptors, so calls made through authenticatorApi do not pass
        // through TokenRefreshInterceptor again.
        AuthenticateUserApi authenticatorApi = retrofitBuilder.b().b(AuthenticateUserApi.class);
        y_2.a_2 builder = new y_2.a_2();
        builder.d(20L);
        List<String> domains = StatusConstants.domains;
        builder.c.add(new com.datadog.android.DatadogInterceptor(domains));
        builder.d.add(new com.datadog.android.tracing.TracingInterceptor(domains));
        builder.e = new com.datadog.android.DatadogEventListener.Factory();
        builder.c.add(new TokenRefreshInterceptor(authenticatorApi, reLogin));
        new HashMap<>();
        new ArrayList<>();
        new ArrayList<>();
        bz.z_2.b_2 retrofitBuilder2 = new bz.z_2.b_2();
        retrofitBuilder2.a(apiBaseUrl);
        retrofitBuilder2.d.add(dz.a_2.c(gson));
        retrofitBuilder2.e.add(new cz.g_2());
        retrofitBuilder2.b = new y_2(builder);
        return retrofitBuilder2.b();
    }

    /**
     * Builds a client for the given base URL that attaches AuthInterceptor.withToken to every
     * call.
     */
    public final bz.z_2 createClient(String url) {
        y_2.a_2 builder = new y_2.a_2();
        builder.d(20L);
        builder.b(20L);
        List<String> domains = StatusConstants.domains;
        builder.c.add(new com.datadog.android.DatadogInterceptor(domains));
        builder.d.add(new com.datadog.android.tracing.TracingInterceptor(domains));
        builder.e = new com.datadog.android.DatadogEventListener.Factory();
        builder.c.add(AuthInterceptor.withToken);
        new HashMap<>();
        new ArrayList<>();
        new ArrayList<>();
        bz.z_2.b_2 bld = new bz.z_2.b_2();
        bld.a(url);
        bld.d.add(dz.a_2.c(GsonProvider.gson));
        bld.e.add(new cz.g_2());
        bld.b = new y_2(builder);
        return bld.b();
    }

    public final Signature createSignature() {
        int window = z_2.i().getInteger(R.integer.binance_receiving_window);
        st.g_2<String, String> credentials = SharedPrefUtil.getFuturesApiKeySecret();
        // Returns null when no futures credentials are stored or either part is empty, and nothing
        // is signed then.
        if (credentials == null || (((CharSequence) credentials.a).length() == 0) || (((CharSequence) credentials.b).length() == 0)) {
            return null;
        }
        GeneralHelper util = GeneralHelper.instance;
        // Server time is signed, not device time. For example, timestamp 123 with window 5000
        // gives "timestamp=123&recvWindow=5000".
        long timestamp = util.getServerTimeMillis();
        String data = "timestamp=" + timestamp + "&recvWindow=" + window;
        // The second credential part is the HMAC key. Only the timestamp and recvWindow are
        // signed.
        return new Signature(credentials, timestamp, util.hmacSha256(data, (String) credentials.b));
    }

    /**
     * Sends an event over the public socket. Returns its sequence id, or -1 if the send fails.
     */
    public final long reportEvent(String event, String param) {
        // The id is taken before the network check, so an offline call still uses up a sequence
        // number and returns it.
        long id = SharedPrefUtil.nextPubSequence();
        GeneralHelper util = GeneralHelper.instance;
        Context context = z_2.a;
        if (!util.isNetworkConnected(context)) {
            return id;
        }
        r_2 json = new r_2();
        json.u("m", 0);
        json.u("i", id);
        json.C("n", event);
        json.C("o", param);
        // The send time is stored under "WS-" plus the event name, only when connected.
        SharedPrefUtil.putLongOrRemove("WS-" + event, System.currentTimeMillis());
        PublicSocket util2 = PublicSocket.INSTANCE;
        String jsonString = json.toString();
        return util2.send(jsonString) ? id : -1;
    }
}
