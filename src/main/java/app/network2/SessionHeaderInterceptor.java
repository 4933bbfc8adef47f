/*
 * Adds the shared session token as the X-BTZ-TOKEN header to each request and times the call. It
 * stores the start time in preferences under a key built from the URL, then passes that key to
 * GeneralHelper.logResponseTime after the response returns.
 */
package app.network2;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.utils.GeneralHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class SessionHeaderInterceptor implements Interceptor {
    public static final SessionHeaderInterceptor instance = new SessionHeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        SessionClient sessionClient = SessionClient.instance;

        // The cast only succeeds for OkHttp's own chain implementation. Any other Chain throws
        // ClassCastException.
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        String startTimeKey = "REST-" + realInterceptorChain.request().url();

        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        SharedPrefUtil.putLongOrRemove(startTimeKey, System.currentTimeMillis());

        Request.Builder builder = realInterceptorChain.request().newBuilder();
        // addHeader appends, so a request that already carries X-BTZ-TOKEN ends up with two
        // values.
        builder.addHeader("X-BTZ-TOKEN", SharedPrefUtil.getSharedToken());

        Response proceed = realInterceptorChain.proceed(builder.build());
        GeneralHelper.INSTANCE.logResponseTime(startTimeKey);
        return proceed;
    }
}
