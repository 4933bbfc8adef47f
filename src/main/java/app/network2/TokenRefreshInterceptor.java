package app.network2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.account.model.AuthenticateUserResponse;

import app.account.models.SaveUserTradeModeData;

import app.client.RxBus;

import app.event.ApDownEvent;
import app.event.ApVoidTokenEvent;

import app.tasks.DispatchRunnable;

import bz.y_2;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.utils.GeneralHelper;

import ex.a0_2;
import ex.d0;
import ex.e0_2;
import ex.f0_2;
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

import qi.r_2;

import tt.EmptyMap;
import tt.MapsKt;

/**
 * Adds the aptoken header, records call timing and publishes transport failures on RxBus. With
 * retryOnFailure set, a 403 or 404 answer leads to a retry, after re-authenticating if no refresh
 * has succeeded yet.
 */
public final class TokenRefreshInterceptor implements v_2 {
    public final AuthenticateUserApi sessionManager;
    /**
     * Set true after a successful re-authentication. This class never clears it, so every later
     * 403/404 takes the stored-token retry branch.
     */
    public boolean tokenRefreshed;
    public final boolean retryOnFailure;

    public TokenRefreshInterceptor(AuthenticateUserApi authenticateUserApi, boolean retryOnFailure) {
        this.sessionManager = authenticateUserApi;
        this.retryOnFailure = retryOnFailure;
    }

    @Override
    public final e0_2 a(v_2.a_2 chain) throws IOException {
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        Boolean torveLioState = SharedPrefUtil.getTorveLioState();
        Boolean trueValue = Boolean.TRUE;
        boolean isTorveLio = Intrinsics.areEqual(torveLioState, trueValue);
        String apiSecret;
        String apiKey;
        int userId;
        // Mock trade mode signs with the mock user id, the mock API key and the "apiMTSecret"
        // value. A missing user id becomes 0 and a missing secret becomes "", which skips
        // re-authentication below.
        if (isTorveLio) {
            SharedPrefs instance = SharedPrefs.INSTANCE;
            SaveUserTradeModeData tradeModeData = instance.getTradeModeData();
            Integer mockUserId;
            if (tradeModeData != null && (mockUserId = tradeModeData.getMockUserId()) != null) {
                userId = mockUserId;
            } else {
                userId = 0;
            }
            apiKey = instance.getMockApiKey();
            apiSecret = SharedPrefUtil.readString("apiMTSecret");
            if (apiSecret == null) {
                apiSecret = "";
            }
        } else {
            SharedPrefs instance = SharedPrefs.INSTANCE;
            userId = instance.getUserId();
            apiKey = instance.getApiKey();
            apiSecret = instance.getApiSecret();
        }
        StringBuilder sb2 = new StringBuilder();
        // The key is "REST-" plus the request URL. The start time is stored under it, and the same
        // key goes to logApiResponse after the call.
        sb2.append("REST-");
        f_2 realChain = (f_2) chain;
        sb2.append(realChain.e.a);
        String endpointKey = sb2.toString();
        SharedPrefUtil.putLongOrRemove(endpointKey, System.currentTimeMillis());
        String sharedToken = SharedPrefUtil.getSharedToken();
        // Logs only whether a token exists, never its value.
        Log.e("Current Token", sharedToken == null ? "" : "<redacted>");
        a0_2 originalRequest = realChain.e;
        a0_2.a_2 requestBuilder = new a0_2.a_2(originalRequest);
        requestBuilder.a("aptoken", sharedToken);
        a0_2 request = requestBuilder.b();
        f_2 proceedChain;
        e0_2 response;
        // Any exception from the call is published as ApDownEvent and then rethrown, so callers
        // still see it. The flag is true only for an IOException whose message is exactly
        // "Canceled".
        try {
            proceedChain = (f_2) chain;
            response = proceedChain.b(request);
        } catch (Exception e) {
            if (e instanceof IOException) {
                RxBus rxBus = RxBus.INSTANCE;
                String localizedMessage = e.getLocalizedMessage();
                ApDownEvent event = new ApDownEvent(localizedMessage == null ? "" : localizedMessage, Intrinsics.areEqual(e.getLocalizedMessage(), "Canceled"));
                RxBus.subject.d(event);
            } else {
                RxBus rxBus = RxBus.INSTANCE;
                String localizedMessage = e.getLocalizedMessage();
                ApDownEvent event = new ApDownEvent(localizedMessage == null ? "" : localizedMessage, false);
                RxBus.subject.d(event);
            }
            throw e;
        }
        GeneralHelper helper = GeneralHelper.instance;
        helper.logApiResponse(endpointKey, response);
        // Without retryOnFailure, or for any code other than 403 and 404, the response is returned
        // untouched.
        if (retryOnFailure) {
            int code = response.d;
            if (code != 403 && code != 404) {
                return response;
            }
            // The lock makes concurrent 403/404 handling on one instance take turns. A thread that
            // waited here sees tokenRefreshed and retries with the token the first thread stored
            // instead of signing again.
            synchronized (this) {
                if (tokenRefreshed) {
                    f0_2 body = response.g;
                    if (body != null) {
                        c_2.e(body);
                    }
                    // Every pass through this branch schedules DispatchRunnable on the main looper
                    // one second later.
                    new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 10), 1000L);
                    f0_2 body2 = response.g;
                    if (body2 != null) {
                        c_2.e(body2);
                    }
                    // Retry with the currently stored token
                    new LinkedHashMap<>();
                    // The retry keeps the first request's url, method and body. Tags are copied
                    // into an unmodifiable map, or EmptyMap when there are none.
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
                    headersBuilder.g("aptoken", SharedPrefUtil.getSharedToken());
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
                    return proceedChain.b(new a0_2(url, method, headers, requestBody, immutableTags));
                }
                // Re-authentication needs a non-empty secret. Otherwise the code goes straight to
                // the ApVoidTokenEvent below.
                if (apiSecret.length() > 0) {
                    f0_2 body = response.g;
                    if (body != null) {
                        c_2.e(body);
                    }
                    // Re-authenticate with an HMAC signature over nonce + user id + API key
                    String nonce = String.valueOf(System.currentTimeMillis());
                    // No separators are used. For example, nonce "1000", userId 42 and apiKey
                    // "abc" give "100042abc".
                    String message = nonce + userId + apiKey;
                    AuthenticateUserApi api = this.sessionManager;
                    String signature = helper.hmacSha256(message, apiSecret);
                    r_2 requestParams = new r_2();
                    requestParams.C("SessionToken", SharedPrefUtil.getSharedToken());
                    y_2 authResponse = api.authenticateUser(apiKey, userId, signature, nonce, requestParams).u();
                    // An unsuccessful result is treated like a missing one and falls through to
                    // the failure event.
                    if (!authResponse.a()) {
                        authResponse = null;
                    }
                    if (authResponse != null) {
                        AuthenticateUserResponse authBody = (AuthenticateUserResponse) authResponse.b;
                        if (authBody != null) {
                            String refreshedToken = authBody.getSessionToken();
                            Log.e("Refreshed Token", refreshedToken == null ? "" : "<redacted>");
                            // The new token is stored before the retry, so later requests and
                            // threads waiting on the lock pick it up. In mock mode it is also
                            // written to the trade-mode data and the mock session token.
                            SharedPrefUtil.setSharedToken(authBody.getSessionToken());
                            if (Intrinsics.areEqual(SharedPrefUtil.getTorveLioState(), trueValue)) {
                                SaveUserTradeModeData tradeModeData = SharedPrefs.INSTANCE.getTradeModeData();
                                if (tradeModeData != null) {
                                    tradeModeData.setMockSessionToken(authBody.getSessionToken());
                                }
                                SharedPrefUtil.setMockSessionToken(authBody.getSessionToken());
                            }
                            this.tokenRefreshed = true;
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
                            String sessionToken = authBody.getSessionToken();
                            // A null session token is sent as an empty aptoken header.
                            headersBuilder.g("aptoken", sessionToken == null ? "" : sessionToken);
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
                            return proceedChain.b(new a0_2(url, method, headers, requestBody, immutableTags));
                        }
                    }
                    // When re-authentication fails, the request is sent once more with its
                    // original headers. The caller gets that second response, not the first
                    // 403/404.
                    RxBus rxBus = RxBus.INSTANCE;
                    ApVoidTokenEvent failedEvent = new ApVoidTokenEvent("Refresh Token Failed");
                    RxBus.subject.d(failedEvent);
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
                    return proceedChain.b(new a0_2(url, method, headers, requestBody, immutableTags));
                }
                // With no secret there is no retry. ApVoidTokenEvent is built from the response,
                // and the original 403/404 response is returned.
                RxBus rxBus = RxBus.INSTANCE;
                ApVoidTokenEvent voidTokenEvent = new ApVoidTokenEvent(response.c);
                RxBus.subject.d(voidTokenEvent);
                return response;
            }
        }
        return response;
    }
}
