package app.network2;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.utils.GeneralHelper;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import jx.RealInterceptorChain;

public final class AuthHeaderInterceptor implements Interceptor {
    public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();

    // Adds the session token and language headers and records the response time
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        ApiClient apiClient = ApiClient.INSTANCE;
        StringBuilder builder = unnamed.StringBuilders.of("REST-");
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        Request request = realInterceptorChain.e;
        String key = builder.append(request.a).toString();
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        SharedPrefUtil.putLongOrRemove(key, System.currentTimeMillis());
        // The headers go onto a copy of the request. The timing key is still built from the
        // original URL.
        Request.Builder requestBuilder = new Request.Builder(request);
        // The session token and language are read on every request, so changes take effect without
        // rebuilding any client.
        requestBuilder.a("X-BTZ-TOKEN", SharedPrefUtil.getSessionToken());
        requestBuilder.a("language", SharedPrefUtil.getLanguage());
        Response response = realInterceptorChain.b(requestBuilder.b());
        GeneralHelper.INSTANCE.logApiResponseTime(key);
        return response;
    }
}
