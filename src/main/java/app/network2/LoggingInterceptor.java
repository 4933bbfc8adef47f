package app.network2;

import app.account.models.SaveUserTradeModeData;

import app.client.RxBus;

import app.event.ApDownEvent;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.utils.GeneralHelper;

import ex.a0_2;
import ex.d0;
import ex.e0_2;
import ex.t_2;
import ex.u_2;
import ex.v_2;

import kotlin.jvm.internal.Intrinsics;

import fx.c_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jx.f_2;

import tt.EmptyMap;
import tt.MapsKt;

/**
 * ordinal picks the behaviour. 0 (DEFAULT) rebuilds the request and reports failures as
 * ApDownEvent. Any other value (SESSION) adds an X-BTZ-TOKEN header.
 */
public final class LoggingInterceptor implements v_2 {
    public static final LoggingInterceptor DEFAULT;
    public static final LoggingInterceptor SESSION;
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
    public final e0_2 a(v_2.a_2 chain) throws IOException {
        switch (this.ordinal) {
            case 0: {
                AlphaPointClient client = AlphaPointClient.INSTANCE;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("REST-");
                f_2 realChain = (f_2) chain;
                sb2.append(realChain.e.a);
                String endpointKey = sb2.toString();
                SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                // The start time is stored under "REST-" plus the URL, the same key
                // logApiResponseTime receives after the call.
                SharedPrefUtil.putLongOrRemove(endpointKey, System.currentTimeMillis());
                a0_2 request = realChain.e;
                // Rebuilt from its own parts with no header change. Tags go into an unmodifiable
                // map, or EmptyMap when empty.
                new LinkedHashMap<>();
                u_2 url = request.a;
                String method = request.b;
                d0 requestBody = request.d;
                Map tags;
                if (request.e.isEmpty()) {
                    tags = new LinkedHashMap<>();
                } else {
                    tags = MapsKt.n0(request.e);
                }
                t_2.a_2 headersBuilder = request.c.h();
                if (url == null) {
                    throw new IllegalStateException("url == null");
                }
                t_2 headers = headersBuilder.d();
                byte[] emptyBytes = c_2.a;
                Map immutableTags;
                if (tags.isEmpty()) {
                    immutableTags = EmptyMap.INSTANCE;
                } else {
                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                }
                a0_2 rebuiltRequest = new a0_2(url, method, headers, requestBody, immutableTags);
                e0_2 response;
                try {
                    response = ((f_2) chain).b(rebuiltRequest);
                } catch (Exception e) {
                    // Every exception is reported with the flag false, whatever its message, then
                    // rethrown.
                    RxBus rxBus = RxBus.INSTANCE;
                    String localizedMessage = e.getLocalizedMessage();
                    ApDownEvent event = new ApDownEvent(localizedMessage == null ? "" : localizedMessage, false);
                    RxBus.subject.d(event);
                    throw e;
                }
                // Timing is logged only on success. A failed call leaves the stored start time in
                // place here.
                GeneralHelper.instance.logApiResponseTime(endpointKey);
                return response;
            }
            default: {
                ExchangeApiClient client = ExchangeApiClient.INSTANCE;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("REST-");
                f_2 realChain = (f_2) chain;
                sb2.append(realChain.e.a);
                String endpointKey2 = sb2.toString();
                SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                SharedPrefUtil.putLongOrRemove(endpointKey2, System.currentTimeMillis());
                String str;
                // In mock trade mode the saved live session token is sent. The shared token is
                // used when there is no saved data or no live token.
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
                a0_2 request2 = realChain.e;
                a0_2.a_2 requestBuilder = new a0_2.a_2(request2);
                requestBuilder.a("X-BTZ-TOKEN", str);
                // Failures here are not caught, so this ordinal never publishes ApDownEvent.
                e0_2 response2 = realChain.b(requestBuilder.b());
                GeneralHelper.instance.logApiResponseTime(endpointKey2);
                return response2;
            }
        }
    }
}
