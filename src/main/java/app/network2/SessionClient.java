package app.network2;

import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import json.GsonProvider;
import json.StatusConstants;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One SessionService is built when this class loads and is shared by every caller.
 */
public final class SessionClient {
    public static final SessionClient instance = new SessionClient();

    public static final SessionService sessionService;

    static {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        okHttpClientBuilder.d(20L);
        okHttpClientBuilder.b(20L);

        StatusConstants constants = StatusConstants.instance;
        List<String> domains = StatusConstants.domains;
        okHttpClientBuilder.c.add(new p7.e_2(domains));
        okHttpClientBuilder.d.add(new m9.e_2(domains));
        okHttpClientBuilder.e = new p7.c_2.a_2();
        // Added after the two domain-list entries. Interceptors in a list run in insertion order.
        okHttpClientBuilder.c.add(SessionHeaderInterceptor.instance);

        Excluder excluder = Excluder.c;
        new HashMap<>();
        new ArrayList<>();
        new ArrayList<>();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit rejects a base URL that does not end in "/".
        retrofitBuilder.baseUrl("https://api-session.tradeplatform.example/");
        GsonProvider gsonProvider = GsonProvider.instance;
        retrofitBuilder.d.add(GsonConverterFactory.create(GsonProvider.gson));
        retrofitBuilder.e.add(new cz.g_2());
        retrofitBuilder.b = new OkHttpClient(okHttpClientBuilder);
        Retrofit restAdapter = retrofitBuilder.build();

        Object create = restAdapter.create(SessionService.class);
        // If anything above throws, class initialization fails, and every later access to this
        // class throws NoClassDefFoundError.
        sessionService = (SessionService) create;
    }
}
