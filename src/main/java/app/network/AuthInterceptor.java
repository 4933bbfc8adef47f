/*
 * Adds the session token and account-id headers to each request, storing the current time under
 * "REST-" plus the URL before proceeding and passing that key to logResponseTime afterwards. The
 * withToken instance (type 0) uses the trade-mode mock session token when mock-trade state is on,
 * falling back to the shared token; withoutToken, like any other type, always uses the shared
 * token. The only field is the final type, so one instance can serve many clients.
 */
package app.network;

import app.account.models.SaveUserTradeModeData;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.utils.GeneralHelper;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;


public final class AuthInterceptor implements Interceptor {
    public static final AuthInterceptor withToken = new AuthInterceptor(0);
    public static final AuthInterceptor withoutToken = new AuthInterceptor(1);
    public final int type;

    public AuthInterceptor(int type) {
        this.type = type;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        // Any type other than 0 takes the shared-token path below.
        if (type == 0) {
            String traceName = "REST-" + realChain.request().url();
            SharedPrefUtil.putLongOrRemove(traceName, System.currentTimeMillis());
            String token;
            // In mock trade mode the trade-mode token is preferred over the shared one.
            if (Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), Boolean.TRUE)) {
                SaveUserTradeModeData data = SharedPrefs.INSTANCE.getTradeModeData();
                if (data == null || (token = data.getMockSessionToken()) == null) {
                    token = SharedPrefUtil.getSharedToken();
                }
            } else {
                token = SharedPrefUtil.getSharedToken();
            }
            Request.Builder builder = realChain.request().newBuilder();
            // addHeader appends rather than replaces, so a request that already has these headers
            // is sent with both values.
            builder.addHeader("X-BTZ-TOKEN", token);
            builder.addHeader("account-id", String.valueOf(SharedPrefs.INSTANCE.getAccountId()));
            Response response = realChain.proceed(builder.build());
            // Reached only when proceed returns; if it throws, the stored start time is left
            // without a matching logResponseTime call.
            GeneralHelper.INSTANCE.logResponseTime(traceName);
            return response;
        }
        String traceName2 = "REST-" + realChain.request().url();
        SharedPrefUtil.putLongOrRemove(traceName2, System.currentTimeMillis());
        Request.Builder builder2 = realChain.request().newBuilder();
        builder2.addHeader("X-BTZ-TOKEN", SharedPrefUtil.getSharedToken());
        builder2.addHeader("account-id", String.valueOf(SharedPrefs.INSTANCE.getAccountId()));
        Response response2 = realChain.proceed(builder2.build());
        GeneralHelper.INSTANCE.logResponseTime(traceName2);
        return response2;
    }
}
