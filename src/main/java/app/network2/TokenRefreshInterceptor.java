/*
 * Attaches the stored shared token to each request as an aptoken header and times the call. When
 * built with retryOnFailure, it answers 403 or 404 responses by re-authenticating with a signed
 * request. The mode flag picks the credentials: mock trade-mode values when it is TRUE, regular
 * user settings otherwise. Transport failures publish ApDownEvent on RxBus, and a refresh that
 * fails or cannot be attempted publishes ApVoidTokenEvent. tokenRefreshed is shared by all
 * requests through one instance and guarded by locking on it. Once set, later 403/404 replies
 * retry with the stored token instead of authenticating again.
 */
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


import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.utils.GeneralHelper;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.Util;

import java.io.IOException;
import java.util.Map;


import com.google.gson.JsonObject;


public final class TokenRefreshInterceptor implements Interceptor {
    public final AuthenticationApi sessionManager;
    /**
     * Read and written here only inside the synchronized block, and set true only after a
     * successful re-authentication.
     */
    public boolean tokenRefreshed;
    /**
     * When false, every response is returned as received and the refresh logic is skipped.
     */
    public final boolean retryOnFailure;

    public TokenRefreshInterceptor(AuthenticationApi authenticateUserApi, boolean retryOnFailure) {
        this.sessionManager = authenticateUserApi;
        this.retryOnFailure = retryOnFailure;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        Boolean torveLioState = SharedPrefUtil.isTorveLioState();
        Boolean trueValue = Boolean.TRUE;
        boolean isTorveLio = Intrinsics.areEqual(torveLioState, trueValue);
        String apiSecret;
        String apiKey;
        int userId;
        // In mock mode, missing trade-mode data or a null mock user id gives user id 0, and a
        // missing stored secret becomes an empty string, which later skips re-authentication.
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
            // In regular mode, the user id, key and secret come straight from SharedPrefs.
            SharedPrefs instance = SharedPrefs.INSTANCE;
            userId = instance.getUserId();
            apiKey = instance.getApiKey();
            apiSecret = instance.getApiSecret();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("REST-");
        Interceptor.Chain realChain = chain;
        sb2.append(realChain.request().url());
        String endpointKey = sb2.toString();
        // The same REST- plus URL key is passed to logResponseTimeWithResponse after a successful
        // call.
        SharedPrefUtil.putLongOrRemove(endpointKey, System.currentTimeMillis());
        String sharedToken = SharedPrefUtil.getSharedToken();
        // Only whether a token exists is logged; its value is replaced by a fixed placeholder.
        Log.e("Current Token", sharedToken == null ? "" : "<redacted>");
        Request originalRequest = realChain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        requestBuilder.addHeader("aptoken", sharedToken);
        Request request = requestBuilder.build();
        Interceptor.Chain proceedChain;
        Response response;
        try {
            proceedChain = chain;
            response = proceedChain.proceed(request);
        } catch (Exception e) {
            if (e instanceof IOException) {
                RxBus rxBus = RxBus.INSTANCE;
                String localizedMessage = e.getLocalizedMessage();
                // The second argument is true only for an IOException whose message is exactly
                // Canceled, which OkHttp uses for a cancelled call; every other failure passes
                // false.
                ApDownEvent event = new ApDownEvent(localizedMessage == null ? "" : localizedMessage, Intrinsics.areEqual(e.getLocalizedMessage(), "Canceled"));
                RxBus.subject.onNext(event);
            } else {
                RxBus rxBus = RxBus.INSTANCE;
                String localizedMessage = e.getLocalizedMessage();
                ApDownEvent event = new ApDownEvent(localizedMessage == null ? "" : localizedMessage, false);
                RxBus.subject.onNext(event);
            }
            // Rethrown so the caller still sees the failure, and no timing is logged for it.
            throw e;
        }
        GeneralHelper helper = GeneralHelper.INSTANCE;
        helper.logResponseTimeWithResponse(endpointKey, response);
        if (retryOnFailure) {
            int code = response.code();
            // Any other status, for example 401 or 500, is returned as is.
            if (code != 403 && code != 404) {
                return response;
            }
            // Locking on this makes concurrent 403/404 handlers run one at a time, so one request
            // re-authenticates while the others wait and then, if it succeeded, take the
            // tokenRefreshed branch.
            synchronized (this) {
                if (tokenRefreshed) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        Util.closeQuietly(body);
                    }
                    // Posts a DispatchRunnable to the main thread one second later, then repeats
                    // the request with whatever token is stored now, which may be the one an
                    // earlier refresh saved.
                    new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 10), 1000L);
                    ResponseBody body2 = response.body();
                    if (body2 != null) {
                        Util.closeQuietly(body2);
                    }
                    // Retry with the currently stored token
                    return proceedChain.proceed(request.newBuilder().header("aptoken", SharedPrefUtil.getSharedToken()).build());
                }
                // Re-authentication needs a non-empty secret; with an empty one the block is
                // skipped, and the code below publishes ApVoidTokenEvent and returns the original
                // response.
                if (apiSecret.length() > 0) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        Util.closeQuietly(body);
                    }
                    // Re-authenticate with an HMAC signature over nonce + user id + API key
                    String nonce = String.valueOf(System.currentTimeMillis());
                    // The parts are joined without separators: nonce 123, user id 42 and key abc
                    // give the message 12342abc.
                    String message = nonce + userId + apiKey;
                    AuthenticationApi api = this.sessionManager;
                    String signature = helper.hmacSha256(message, apiSecret);
                    JsonObject requestParams = new JsonObject();
                    requestParams.addProperty("SessionToken", SharedPrefUtil.getSharedToken());
                    // execute() runs the authentication call synchronously on the interceptor's
                    // thread while the lock is held.
                    retrofit2.Response authResponse = api.authenticateUser(apiKey, userId, signature, nonce, requestParams).execute();
                    if (!authResponse.isSuccessful()) {
                        // A non-2xx reply is handled like an empty body: both fall through to the
                        // failure event below.
                        authResponse = null;
                    }
                    if (authResponse != null) {
                        AuthenticateUserResponse authBody = (AuthenticateUserResponse) authResponse.body();
                        if (authBody != null) {
                            String refreshedToken = authBody.getSessionToken();
                            Log.e("Refreshed Token", refreshedToken == null ? "" : "<redacted>");
                            // The new token is saved before the retry so later requests read it
                            // through getSharedToken; in mock mode it is also copied to the
                            // trade-mode data and to the mock session token.
                            SharedPrefUtil.setSharedToken(authBody.getSessionToken());
                            if (Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), trueValue)) {
                                SaveUserTradeModeData tradeModeData = SharedPrefs.INSTANCE.getTradeModeData();
                                if (tradeModeData != null) {
                                    tradeModeData.setMockSessionToken(authBody.getSessionToken());
                                }
                                SharedPrefUtil.setMockSessionToken(authBody.getSessionToken());
                            }
                            this.tokenRefreshed = true;
                            String sessionToken = authBody.getSessionToken();
                            // A null token in the body is sent as an empty header value.
                            return proceedChain.proceed(request.newBuilder().header("aptoken", sessionToken == null ? "" : sessionToken).build());
                        }
                    }
                    RxBus rxBus = RxBus.INSTANCE;
                    ApVoidTokenEvent failedEvent = new ApVoidTokenEvent("Refresh Token Failed");
                    RxBus.subject.onNext(failedEvent);
                    // After a failed refresh, the request is retried once with its headers
                    // unchanged, so it still carries the old token.
                    return proceedChain.proceed(request.newBuilder().build());
                }
                RxBus rxBus = RxBus.INSTANCE;
                ApVoidTokenEvent voidTokenEvent = new ApVoidTokenEvent(response.message());
                RxBus.subject.onNext(voidTokenEvent);
                // Returned without a retry; the event carries the HTTP status message of the 403
                // or 404 reply.
                return response;
            }
        }
        return response;
    }
}
