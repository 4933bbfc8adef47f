/*
 * Intercepts OkHttp calls in one of two ways, picked by ordinal and shared as the DEFAULT (0) and
 * SESSION (1) singletons. Both store the request start time in shared preferences under REST- plus
 * the URL, forward the request, then pass that key to GeneralHelper.logResponseTime. DEFAULT
 * forwards an unchanged copy and publishes an ApDownEvent on RxBus when the call throws. SESSION
 * adds a token header taken from the saved trade-mode data or from the shared token.
 */
package app.network2;

import app.account.models.SaveUserTradeModeData;

import app.client.RxBus;

import app.event.ApDownEvent;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.utils.GeneralHelper;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.Util;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;



public final class LoggingInterceptor implements Interceptor {
    public static final LoggingInterceptor DEFAULT;
    public static final LoggingInterceptor SESSION;
    /**
     * 0 selects the DEFAULT path; 1 or any other value selects the session-token path.
     */
    public final int ordinal;

    public LoggingInterceptor(int ordinal) {
        this.ordinal = ordinal;
    }

    static {
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(0);
        DEFAULT = loggingInterceptor;
        LoggingInterceptor loggingInterceptor2 = new LoggingInterceptor(1);
        SESSION = loggingInterceptor2;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (this.ordinal) {
            case 0: {
                AlphaPointClient client = AlphaPointClient.INSTANCE;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("REST-");
                Interceptor.Chain realChain = chain;
                sb2.append(realChain.request().url());
                // The key holds the full URL including its query, so calls to the same URL share
                // one key, and each call overwrites the stored start time.
                String endpointKey = sb2.toString();
                SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                SharedPrefUtil.putLongOrRemove(endpointKey, System.currentTimeMillis());
                Request request = realChain.request();
                Request rebuiltRequest = request.newBuilder().build();
                Response response;
                try {
                    response = chain.proceed(rebuiltRequest);
                } catch (Exception e) {
                    RxBus rxBus = RxBus.INSTANCE;
                    String localizedMessage = e.getLocalizedMessage();
                    // A null message becomes an empty string, and the second argument is always
                    // false on this path.
                    ApDownEvent event = new ApDownEvent(localizedMessage == null ? "" : localizedMessage, false);
                    RxBus.subject.onNext(event);
                    // Rethrown after publishing so the caller still sees the failure;
                    // logResponseTime is not called for it.
                    throw e;
                }
                GeneralHelper.INSTANCE.logResponseTime(endpointKey);
                return response;
            }
            default: {
                GatewayClient client = GatewayClient.INSTANCE;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("REST-");
                Interceptor.Chain realChain = chain;
                sb2.append(realChain.request().url());
                String endpointKey2 = sb2.toString();
                SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                SharedPrefUtil.putLongOrRemove(endpointKey2, System.currentTimeMillis());
                String str;
                // The live session token is used only when the mode flag is exactly Boolean.TRUE
                // and the saved trade-mode data holds a non-null one. A false or null flag, no
                // saved data, or a null live token falls back to the shared token.
                if (Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), Boolean.TRUE)) {
                    SaveUserTradeModeData savedTradeMode = SharedPrefs.INSTANCE.getTradeModeData();
                    if (savedTradeMode != null) {
                        str = savedTradeMode.getLiveSessionToken();
                        if (str == null) {
                            str = SharedPrefUtil.getSharedToken();
                        }
                    } else {
                        str = SharedPrefUtil.getSharedToken();
                    }
                } else {
                    str = SharedPrefUtil.getSharedToken();
                }
                Request request2 = realChain.request();
                Request.Builder requestBuilder = request2.newBuilder();
                // addHeader appends rather than replaces, so a request already carrying this
                // header ends up with two values.
                requestBuilder.addHeader("X-BTZ-TOKEN", str);
                Response response2 = realChain.proceed(requestBuilder.build());
                GeneralHelper.INSTANCE.logResponseTime(endpointKey2);
                return response2;
            }
        }
    }
}
