/*
 * Is an OkHttp application interceptor that adds the session token and language headers to each
 * request. Around the call it records a start time under the key "REST-" plus the URL, then asks
 * GeneralHelper to log the response time for that key.
 */
package app.network2;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.utils.GeneralHelper;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;


public final class AuthHeaderInterceptor implements Interceptor {
    public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();

    // Adds the session token and language headers and records the response time
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        ApiClient apiClient = ApiClient.INSTANCE;
        StringBuilder builder = new StringBuilder("REST-");
        Interceptor.Chain realInterceptorChain = chain;
        Request request = realInterceptorChain.request();
        // The key holds the full URL with query, so requests that differ only in their parameters
        // are timed separately.
        String key = builder.append(request.url()).toString();
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        SharedPrefUtil.putLongOrRemove(key, System.currentTimeMillis());
        Request.Builder requestBuilder = request.newBuilder();
        // addHeader appends, so a request that already carries this header ends up with two
        // values.
        requestBuilder.addHeader("X-BTZ-TOKEN", SharedPrefUtil.getSharedToken());
        requestBuilder.addHeader("language", app.client.DefaultLanguage.getLanguage());
        Response response = realInterceptorChain.proceed(requestBuilder.build());
        // Runs only if proceed returns. When the call throws, no time is logged and the stored
        // start time stays in place.
        GeneralHelper.INSTANCE.logResponseTime(key);
        return response;
    }
}
