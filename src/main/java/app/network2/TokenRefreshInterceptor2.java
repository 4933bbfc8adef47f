/*
 * Adds a session token, a language header and an API version header to each request, and on a 403
 * or 404 response tries to recover with a live session token. When isTorveLioState is true, the
 * token is the live session token from the saved trade-mode data, otherwise the shared token.
 * After a 403 or 404, a refresh that already succeeded means the request is resent with the stored
 * live token. Otherwise, if an API secret is stored, authenticateUser is called synchronously with
 * an HMAC signature and the request is resent with the new token. A refresh that fails publishes
 * an ApVoidTokenEvent on RxBus.
 */
package app.network2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.utils.GeneralHelper;
import com.google.gson.JsonObject;

import app.account.model.AuthenticateUserResponse;
import app.account.models.SaveUserTradeModeData;
import app.client.RxBus;
import app.dispatch4.ActionRunnable;
import app.event.ApVoidTokenEvent;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.http.RealInterceptorChain;

public final class TokenRefreshInterceptor2 implements Interceptor {
    /**
     * Used only to call authenticateUser during a refresh, outside this interceptor's own chain.
     */
    public final AuthenticationApi sessionApi;
    /**
     * Set true after a successful refresh, and read and written only inside the synchronized
     * block. Once true, later 403 or 404 responses resend with the stored live token instead of
     * authenticating again. This class never sets it back to false.
     */
    public boolean tokenRefreshed;

    public TokenRefreshInterceptor2(AuthenticationApi authenticateUserApi) {
        this.sessionApi = authenticateUserApi;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String token;
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;

        String username = sharedPrefs.getApiKey();
        String apiSecret = sharedPrefs.getApiSecret();
        // This value is passed to authenticateUser and also mixed into the signed text.
        int recvWindow = sharedPrefs.getApiUserId();

        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        String startTimeKey = "REST-" + realInterceptorChain.request().url();

        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        SharedPrefUtil.putLongOrRemove(startTimeKey, System.currentTimeMillis());

        // areEqual against Boolean.TRUE treats a null state as false.
        if (Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), Boolean.TRUE)) {
            SaveUserTradeModeData userTradeModeData = sharedPrefs.getUserTradeModeData();
            // Falls back to the shared token when there is no trade-mode data or no live token.
            token = (userTradeModeData == null || (token = userTradeModeData.getLiveSessionToken()) == null) ? SharedPrefUtil.getSharedToken() : token;
        } else {
            token = SharedPrefUtil.getSharedToken();
        }

        Request.Builder builder = realInterceptorChain.request().newBuilder();
        // addHeader appends here. The retries below use header(), which replaces, so each retried
        // request carries a single value.
        builder.addHeader("X-BTZ-TOKEN", token);
        builder.addHeader("language", SharedPrefUtil.getRegionCode());
        builder.addHeader("x-api-version", "2");
        Request request = builder.build();

        Response proceed = realInterceptorChain.proceed(request);
        // Logged before the status check, so the first attempt's timing is recorded even when a
        // retry follows.
        GeneralHelper.INSTANCE.logResponseTimeWithResponse(startTimeKey, proceed);

        // On 403/404 the request is retried with a live session token.
        int code = proceed.code();
        if (code == 403 || code == 404) {
            // Locking on the instance makes concurrent 403 or 404 responses take turns. After the
            // first thread refreshes, the others find tokenRefreshed set and resend instead of
            // authenticating again.
            synchronized (this) {
                if (this.tokenRefreshed) {
                    // Closing the first response's body frees its connection before the same chain
                    // proceeds a second time.
                    ResponseBody body = proceed.body();
                    if (body != null) {
                        Util.closeQuietly(body);
                    }
                    // Posts ActionRunnable with this instance to the main thread one second later.
                    // The resend below does not wait for it.
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 4), 1000L);
                    SaveUserTradeModeData userTradeModeData2 = sharedPrefs.getUserTradeModeData();
                    String liveSessionToken = userTradeModeData2 != null ? userTradeModeData2.getLiveSessionToken() : null;
                    Request.Builder builder2 = request.newBuilder();
                    // An empty value is sent when no live token is stored.
                    if (liveSessionToken == null) {
                        liveSessionToken = "";
                    }
                    builder2.header("X-BTZ-TOKEN", liveSessionToken);
                    builder2.header("language", SharedPrefUtil.getRegionCode());
                    builder2.header("x-api-version", "2");
                    return realInterceptorChain.proceed(builder2.build());
                }
                // A refresh needs a stored API secret. With an empty secret, control skips to the
                // event near the end and the original response is returned.
                if (apiSecret.length() > 0) {
                    ResponseBody body2 = proceed.body();
                    if (body2 != null) {
                        Util.closeQuietly(body2);
                    }
                    String valueOf = String.valueOf(System.currentTimeMillis());
                    // The parts are joined with no separators. For timestamp T, a user id of 7 and
                    // key abc, the signed text is T7abc.
                    String str2 = valueOf + recvWindow + username;
                    AuthenticationApi authenticateUserApi = this.sessionApi;
                    String hmacSha256 = GeneralHelper.INSTANCE.hmacSha256(str2, apiSecret);
                    JsonObject authenticateUserParams = new JsonObject();
                    authenticateUserParams.addProperty("SessionToken", SharedPrefUtil.getSharedToken());
                    // execute() blocks the calling OkHttp thread while still holding the lock, so
                    // other threads that hit 403 or 404 wait here.
                    retrofit2.Response<AuthenticateUserResponse> authenticateUserResponse = authenticateUserApi.authenticateUser(username, recvWindow, hmacSha256, valueOf, authenticateUserParams).execute();
                    // A non-2xx reply is handled the same as a missing body and falls through to
                    // the failure event.
                    if (!authenticateUserResponse.isSuccessful()) {
                        authenticateUserResponse = null;
                    }
                    if (authenticateUserResponse != null) {
                        AuthenticateUserResponse authenticateUserResponse2 = (AuthenticateUserResponse) authenticateUserResponse.body();
                        if (authenticateUserResponse2 != null) {
                            String sessionToken = authenticateUserResponse2.getSessionToken();
                            // Logs only whether a token came back, never the token itself.
                            Log.e("Refreshed Live Token", sessionToken == null ? "" : "<redacted>");
                            SaveUserTradeModeData userTradeModeData3 = sharedPrefs.getUserTradeModeData();
                            // The new token is kept only when trade-mode data exists. The resend
                            // uses the token from the response either way.
                            if (userTradeModeData3 != null) {
                                userTradeModeData3.setLiveSessionToken(authenticateUserResponse2.getSessionToken());
                            }
                            // Set even when the returned token is null. In that case the resend
                            // carries an empty X-BTZ-TOKEN.
                            this.tokenRefreshed = true;
                            Request.Builder builder3 = request.newBuilder();
                            String sessionToken2 = authenticateUserResponse2.getSessionToken();
                            builder3.header("X-BTZ-TOKEN", sessionToken2 != null ? sessionToken2 : "");
                            builder3.header("language", SharedPrefUtil.getRegionCode());
                            builder3.header("x-api-version", "2");
                            return realInterceptorChain.proceed(builder3.build());
                        }
                    }
                    RxBus rxBus = RxBus.INSTANCE;
                    // The event goes out first, and the copy below is then sent anyway.
                    RxBus.bus.onNext(new ApVoidTokenEvent("Refresh Token Failed"));

                    // Resends an unchanged copy of the request.
                    new LinkedHashMap<>();
                    HttpUrl url = request.url();
                    String method = request.method();
                    RequestBody requestBody = request.body();
                    Map tags;
                    // Tags are copied into a new map, so the new request does not share a mutable
                    // map with the old one.
                    if (request.getTags$okhttp().isEmpty()) {
                        tags = new LinkedHashMap<>();
                    } else {
                        tags = MapsKt.toMutableMap(request.getTags$okhttp());
                    }
                    Headers.Builder headersBuilder = request.headers().newBuilder();
                    if (url == null) {
                        throw new IllegalStateException("url == null");
                    }
                    Headers headers = headersBuilder.build();
                    byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
                    Map immutableTags;
                    if (tags.isEmpty()) {
                        immutableTags = MapsKt.emptyMap();
                    } else {
                        immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                    }
                    // The headers are copied from the request built earlier, so this resend still
                    // carries the token chosen before the first attempt.
                    return realInterceptorChain.proceed(new Request(url, method, headers, requestBody, immutableTags));
                }
                RxBus rxBus = RxBus.INSTANCE;
                // With no stored secret, the response's status message is published and the
                // original 403 or 404 response is returned.
                RxBus.bus.onNext(new ApVoidTokenEvent(proceed.message()));
            }
        }
        // Responses other than 403 or 404 come back as received, with the body unread.
        return proceed;
    }
}
