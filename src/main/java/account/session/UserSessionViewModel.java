/*
 * Runs sign-in and the session lifecycle, reporting every outcome through the sessionState
 * LiveData. startAuthSession sends basic-auth credentials; a rejected result goes to
 * handleLockedUser, a matching 2FA requirement posts TwoFaRequired, and otherwise the user's
 * scopes are loaded and passed to AuthScopesLoadedHandler or AuthScopesErrorHandler.
 * handleAuthPermissions and handleOtpPermissions update permissions and store the API key, secret,
 * user id and session token in shared preferences before posting success. refreshToken renews the
 * token, and fetchUserInfo and refreshUserSession load data for the id stored under TEMP_USER_ID.
 * Most chains observe on the main thread so their callbacks can call setValue, and every
 * subscription is added to disposables.
 */
package account.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.account.model.AccountInfo;
import app.account.model.AddUserKeyResponse;
import app.account.model.Auth;
import app.account.model.Auth2FA;
import app.account.model.AuthenticateUserResponse;
import app.account.model.UserInfo;
import app.activities.DisposableViewModel;
import app.api.model.WebAuthenticateUser;
import app.client.ErrorMessageMapper;
import app.client.RxBus;
import app.dispatch4.ScreenEventConsumer;
import app.dispatch4.StartupTaskRunnable;
import app.event.RetryAuthEvent;
import app.events2.AppEventsUtility;
import app.network2.AlphaPointClient;
import app.network2.GatewayClient;
import session.SessionExpired;
import session.SessionState;

import addresses.ClearLiveFlagTask;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;

import okhttp3.Credentials;

import io.reactivex.rxjava3.kotlin.DisposableKt;

import json.GsonProvider;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


import android.content.SharedPreferences;

import io.reactivex.rxjava3.kotlin.SubscribersKt;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class UserSessionViewModel extends DisposableViewModel {
    /**
     * Credentials from the latest startAuthSession call; autoLogin falls back to them when nothing
     * is saved under user_credentials.
     */
    public WebAuthenticateUser currentAuth;
    /**
     * Becomes true the first time a permissions response arrives while reloadPending is set; that
     * first response triggers autoLogin, and later ones report an error instead.
     */
    public boolean initialized;
    public final MutableLiveData<SessionState> sessionState = new MutableLiveData<>();
    /**
     * Set true when the authenticate request in startAuthSession is subscribed.
     */
    public final MutableLiveData<Boolean> loggingIn = new MutableLiveData<>();
    public final MutableLiveData<ReloadInitUserResult> reloadResult = new MutableLiveData<>();
    /**
     * Same LiveData instance as reloadResult, so both names observe and update one value.
     */
    public final MutableLiveData<ReloadInitUserResult> reloadResultData = reloadResult;
    /**
     * Fifteen minutes in milliseconds: 15 * 60 * 1000 = 900,000.
     */
    public final long refreshIntervalMillis = TimeUnit.MINUTES.toMillis(15L);
    /**
     * Cleared each time fetchUserInfo receives a fresh list of account ids, before the per-account
     * summary requests go out.
     */
    public final ArrayList<AccountInfo> accountList = new ArrayList<>();

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public StartupTaskRunnable environment = StartupTaskRunnable.idTask;

    /**
     * When true, the next successful permissions update in handleAuthPermissions or
     * handleOtpPermissions takes the reload branch and resets this flag, so no key is stored and
     * no success state is posted for that response.
     */
    public boolean reloadPending = false;

    /**
     * Used when authentication reports authenticated == false, and by handleAuthPermissions on a
     * repeated reload. The stored session is cleared before the error is posted, and a missing
     * server message becomes empty error text.
     */
    public final void handleLockedUser(Auth auth) {
        SharedPrefUtil.clearUserSession();
        String errorMessage = auth.getErrormsg() != null ? auth.getErrormsg() : "";
        String msg = auth.getErrormsg() != null ? auth.getErrormsg() : "";
        StringsKt.equals(StringsKt.trim((CharSequence) msg).toString(), "User is locked. Please contact administrator", true);
        sessionState.setValue(new SessionState.AuthenticationError(errorMessage));
    }

    public UserSessionViewModel(final Context context) {
        // Each RetryAuthEvent on the bus restarts authentication with the event's credentials and
        // the context captured here; errors from the bus stream are ignored and leave sessionState
        // unchanged.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(RxBus.observe(RetryAuthEvent.class),
                        error -> {
                            return Unit.INSTANCE;
                        }, () -> Unit.INSTANCE,
                        event -> {
                            RetryAuthEvent e = (RetryAuthEvent) event;
                            startAuthSession(e.auth, context);
                            return Unit.INSTANCE;
                        }),
                disposables
        );
    }

    /**
     * Renews the session token. A true RefreshingToken preference makes this return at once so two
     * refreshes never overlap, and a null preferences object skips that check. The flag is set
     * before the request and cleared in doFinally, which runs after success, error or disposal.
     */
    public final void refreshToken(Context context) {
        SharedPreferences prefs = SharedPrefUtil.getPrefs();
        if (prefs != null && prefs.getBoolean("RefreshingToken", false)) return;
        SharedPrefs.INSTANCE.setRefreshingToken(true);
        DisposableKt.addTo(SubscribersKt.subscribeBy(AlphaPointClient.INSTANCE.getSignedSessionInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> SharedPrefs.INSTANCE.setRefreshingToken(false)),
                error -> {
                    // Any request failure is treated as an expired session.
                    sessionState.setValue(SessionExpired.INSTANCE);
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE,
                authResult -> {
                    AuthenticateUserResponse response = (AuthenticateUserResponse) authResult;
                    // There are three outcomes. Authenticated with 2FA required posts
                    // TwoFaRequired with the token, or an empty string if it is missing.
                    // Authenticated without 2FA stores the new session token and posts
                    // TokenRefreshed. Not authenticated posts SessionExpired.
                    if (response.getAuthenticated()) {
                        if (response.getRequires2FA()) {
                            sessionState.setValue(new SessionState.TwoFaRequired(response.getTwoFAToken() != null ? response.getTwoFAToken() : ""));
                        } else {
                            SharedPrefUtil.setSharedToken(response.getSessionToken());
                            sessionState.setValue(SessionState.TokenRefreshed.INSTANCE);
                        }
                    } else {
                        sessionState.setValue(SessionExpired.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }), disposables);
    }

    /**
     * Saved credentials take precedence over currentAuth, and an empty saved string counts as
     * missing. When neither exists, nothing happens.
     */
    public final void autoLogin(Context context) {
        String savedCredentials = SharedPrefUtil.readString("user_credentials");
        if (savedCredentials != null && !savedCredentials.isEmpty()) {
            WebAuthenticateUser auth = GsonProvider.gson.fromJson(savedCredentials, WebAuthenticateUser.class);
            startAuthSession(auth, context);
        } else if (currentAuth != null) {
            startAuthSession(currentAuth, context);
        }
    }

    /**
     * Signs in with the given credentials. They are first kept in user_credentials_temp and are
     * copied to user_credentials only when the server does not report authenticated == false, so a
     * rejected login leaves previously saved credentials untouched.
     */
    public final void startAuthSession(WebAuthenticateUser auth, Context context) {
        currentAuth = auth;
        SharedPrefs.INSTANCE.setRefreshingToken(false);
        SharedPrefUtil.putString("user_credentials_temp", GsonProvider.gson.toJson(auth));

        // Escape backslashes and quotes in the password before encoding the credentials
        String username = auth.getUserName();
        String password = auth.getPassword();
        // Backslashes are doubled before quotes are escaped; in the other order, the backslash
        // added before each quote would itself be doubled. Example: a"b\c becomes a"b\\c and then
        // a\"b\\c.
        String escapedPassword = StringsKt.replace(
                StringsKt.replace(password, "\\", "\\\\", false),
                "\"", "\\\"", false);

        Charset charset = StandardCharsets.UTF_8;
        // Credentials.basic yields "Basic " followed by the Base64 of username:password, encoded
        // as UTF-8.
        String encodedCredentials = Credentials.basic(username, escapedPassword, charset);
        DisposableKt.addTo(SubscribersKt.subscribeBy(
                (
                        (
                                AlphaPointClient.authPointService.authenticate(encodedCredentials)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())).doOnSubscribe(new ScreenEventConsumer(completion -> {
                                    loggingIn.setValue(Boolean.TRUE);
                                    return Unit.INSTANCE;
                                }, 20))).doFinally(new ClearLiveFlagTask(this, 1)),
                err -> {
                    // ERR:00 tags failures of the authenticate call itself.
                    reportError(UserSessionViewModel.this, err, "ERR:00");
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE,
                resp -> {
                    Auth respData = (Auth) resp;
                    UserSessionViewModel vm = UserSessionViewModel.this;
                    // Only an explicit FALSE counts as rejection; a null authenticated value
                    // follows the success path.
                    if (Intrinsics.areEqual(respData.getAuthenticated(), Boolean.FALSE)) {
                        vm.handleLockedUser(respData);
                    } else {
                        SharedPrefUtil.setSharedToken(respData.getSessionToken());
                        String temp = SharedPrefUtil.readString("user_credentials_temp");
                        // An empty temp value is not promoted, so a blank entry never replaces
                        // saved credentials.
                        if (temp != null && temp.length() > 0) {
                            SharedPrefUtil.putString("user_credentials", temp);
                            SharedPrefUtil.putString("user_credentials_temp", null);
                        }
                        // A second factor is requested only when authType equals the literal
                        // tested here. When 2FA is required with any other type, or authType is
                        // null, the flow goes straight to loading scopes as if no second factor
                        // were required.
                        boolean needs2FA = respData.getRequires2FA() &&
                                respData.getAuthType() != null &&
                                Intrinsics.areEqual(respData.getAuthType(), "Google");
                        if (needs2FA) {
                            vm.sessionState.setValue(new SessionState.TwoFaRequired(
                                    respData.getPendingTwoFaToken() != null ? respData.getPendingTwoFaToken() : ""));
                            SharedPrefUtil.putBoolean("twoFac_obderen", Boolean.TRUE);
                        } else {
                            SharedPrefs.INSTANCE.setRefreshingToken(false);
                            AlphaPointClient client = AlphaPointClient.INSTANCE;
                            // A missing user id and token fall back to 0 and an empty string, so
                            // the scope request is still made.
                            int userId = respData.getUserId() != null ? respData.getUserId().intValue() : 0;
                            String sessionToken = respData.getSessionToken() != null ? respData.getSessionToken() : "";
                            DisposableKt.addTo(
                                    SubscribersKt.subscribeBy(
                                            client.getUserScopes(userId, sessionToken)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread()),
                                            new AuthScopesErrorHandler(vm, context, respData), () -> Unit.INSTANCE,
                                            new AuthScopesLoadedHandler(vm, context, respData)),
                                    vm.disposables
                            );
                        }
                    }
                    return Unit.INSTANCE;
                }), disposables);
    }

    /**
     * Loads the user's account ids, saves them as JSON under accountIds and clears accountList. It
     * then requests each account's summary and hands the result, together with the full id list,
     * to SelectDefaultAccount. The user id comes from TEMP_USER_ID and is 0 when absent. Each id
     * has its own request, so for ids [5, 9] two summary calls run, and their results may arrive
     * in either order. Failures use ERR:02 for the list and ERR:03 for each account.
     */
    public final void fetchUserInfo(Context context, boolean isStartOfApp) {
        SharedPreferences prefs = SharedPrefUtil.getPrefs();
        int userId = prefs != null ? prefs.getInt("TEMP_USER_ID", 0) : 0;
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(AlphaPointClient.pointService.getUserAccounts(userId, 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                        error -> {
                            reportError(UserSessionViewModel.this, error, "ERR:02");
                            return Unit.INSTANCE;
                        }, () -> Unit.INSTANCE,
                        accountIds -> {
                            List list = (List) accountIds;
                            SharedPrefUtil.putString("accountIds", GsonProvider.gson.toJson(list));
                            accountList.clear();
                            for (Number id : (List<Number>) list) {
                                int accountId = id.intValue();
                                DisposableKt.addTo(
                                        SubscribersKt.subscribeBy(AlphaPointClient.INSTANCE.getAccountSummary(accountId)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread()),
                                                accountError -> {
                                                    reportError(UserSessionViewModel.this, (Throwable) accountError, "ERR:03");
                                                    return Unit.INSTANCE;
                                                }, () -> Unit.INSTANCE,
                                                new SelectDefaultAccount(UserSessionViewModel.this, list, context, isStartOfApp)),
                                        disposables
                                );
                            }
                            return Unit.INSTANCE;
                        }),
                disposables
        );
    }

    /**
     * Chains two loads. User info for TEMP_USER_ID (0 when absent) is saved through SharedPrefs,
     * and only then is the gateway info fetched and passed, with isOfStartup, to
     * GatewayUserLoadedHandler or GatewayUserErrorHandler. A failure of the first call posts an
     * ERR:04 error and skips the gateway request.
     */
    public final void refreshUserSession(Context context, boolean isOfStartup) {
        SharedPreferences prefs = SharedPrefUtil.getPrefs();
        int userId = prefs != null ? prefs.getInt("TEMP_USER_ID", 0) : 0;
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        AlphaPointClient.pointService.getUserInfo(userId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()),
                        error -> {
                            reportError(UserSessionViewModel.this, error, "ERR:04");
                            return Unit.INSTANCE;
                        }, () -> Unit.INSTANCE,
                        resp -> {
                            UserInfo userInfo = (UserInfo) resp;
                            SharedPrefs.INSTANCE.saveUserInfo(userInfo);
                            UserSessionViewModel vm = UserSessionViewModel.this;
                            DisposableKt.addTo(
                                    SubscribersKt.subscribeBy(GatewayClient.gatewayService.fetchInfo()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread()),
                                            new GatewayUserErrorHandler(vm, context), () -> Unit.INSTANCE,
                                            new GatewayUserLoadedHandler(vm, context, isOfStartup)),
                                    vm.disposables
                            );
                            return Unit.INSTANCE;
                        }),
                disposables
        );
    }

    /**
     * Maps the throwable and the short code to display text and posts it as an
     * AuthenticationError. Because it uses setValue, callers must deliver on the main thread,
     * which each chain here that calls it does through observeOn.
     */
    public static void reportError(UserSessionViewModel vm, Throwable err, String code) {
        String msg = ErrorMessageMapper.INSTANCE.toMessage(err, code, null);
        vm.sessionState.setValue(new SessionState.AuthenticationError(msg));
    }

    /**
     * Updates permissions and stores the returned API key and secret only when both are non-empty;
     * otherwise nothing is stored or posted. This chain sets no schedulers, so its error path uses
     * postValue, which LiveData accepts from any thread.
     */
    public static void updatePermissionsWithApiKey(UserSessionViewModel vm, int userId, String sessionToken, List permissionList) {
        AlphaPointClient client = AlphaPointClient.INSTANCE;
        client.getApiKeyInfo();
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(client.updatePermissions(userId, sessionToken, permissionList),
                        error -> {
                            AppEventsUtility.logException(error, "addUserApiKey");
                            vm.sessionState.postValue(new SessionState.AuthenticationError("Failed to generate api key"));
                            return Unit.INSTANCE;
                        }, () -> Unit.INSTANCE,
                        response -> {
                            AddUserKeyResponse keyResponse = (AddUserKeyResponse) response;
                            String apiKey = keyResponse.getAPIKey();
                            if (apiKey != null && apiKey.length() != 0) {
                                String apiSecret = keyResponse.getAPISecret();
                                if (apiSecret != null && apiSecret.length() != 0) {
                                    SharedPrefs prefs = SharedPrefs.INSTANCE;
                                    String key = keyResponse.getAPIKey();
                                    prefs.setApiKey(key == null ? "" : key);
                                    String secret = keyResponse.getAPISecret();
                                    prefs.setApiSecret(secret != null ? secret : "");
                                }
                            }
                            return Unit.INSTANCE;
                        }),
                vm.disposables
        );
    }

    /**
     * Updates the user's permissions using the Auth result's user id and session token. The
     * reloadPending branch consumes the response: the first time it marks the model initialized
     * and calls autoLogin, and afterwards it reports through handleLockedUser. Otherwise a
     * non-empty key and secret are saved with extra info, user ids, session token and
     * TEMP_USER_ID, all before Authenticated is posted, so observers of that state find them
     * stored. Request errors and an empty key or secret both clear the session and post the same
     * API key error.
     */
    public static void handleAuthPermissions(UserSessionViewModel vm, Context context, Auth auth, List permList) {
        int userId = auth.getUserId() != null ? auth.getUserId().intValue() : 0;
        String sessionToken = auth.getSessionToken() != null ? auth.getSessionToken() : "";
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(AlphaPointClient.INSTANCE.updatePermissions(userId, sessionToken, permList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                        error -> {
                            AppEventsUtility.logException(error, "addUserApiKey");
                            SharedPrefUtil.clearUserSession();
                            vm.sessionState.setValue(new SessionState.AuthenticationError("Failed to generate api key"));
                            return Unit.INSTANCE;
                        }, () -> Unit.INSTANCE,
                        response -> {
                            AddUserKeyResponse addResp = (AddUserKeyResponse) response;
                            if (vm.reloadPending) {
                                vm.reloadPending = false;
                                if (!vm.initialized) {
                                    vm.initialized = true;
                                    vm.autoLogin(context);
                                } else {
                                    vm.handleLockedUser(auth);
                                }
                            } else {
                                String apiKey = addResp.getAPIKey();
                                if (apiKey != null && apiKey.length() != 0) {
                                    String apiSecret = addResp.getAPISecret();
                                    if (apiSecret != null && apiSecret.length() != 0) {
                                        SharedPrefs prefs = SharedPrefs.INSTANCE;
                                        String key = addResp.getAPIKey();
                                        SharedPrefUtil.putString("apiKey", key == null ? "" : key);
                                        String secret = addResp.getAPISecret();
                                        SharedPrefUtil.putString("apiSecret", secret != null ? secret : "");
                                        String extraInfo = auth.getExtraInfo();
                                        if (extraInfo != null && extraInfo.length() > 0) {
                                            prefs.setExtraInfo(extraInfo);
                                        }
                                        prefs.setUserId(auth.getUserId() != null ? auth.getUserId().intValue() : 0);
                                        prefs.setCurrentUserId(auth.getUserId() != null ? auth.getUserId().intValue() : 0);
                                        SharedPrefUtil.putString("TEMP_SESSION_TOKEN", auth.getSessionToken());
                                        SharedPrefUtil.setSharedToken(auth.getSessionToken());
                                        // TEMP_USER_ID is the id that fetchUserInfo and
                                        // refreshUserSession read later.
                                        SharedPrefUtil.putIntOrRemove("TEMP_USER_ID", auth.getUserId());
                                        vm.sessionState.setValue(new SessionState.Authenticated(auth));
                                        // This early return skips the failure lines below, which
                                        // run only when the key or secret is missing or empty.
                                        return Unit.INSTANCE;
                                    }
                                }
                                SharedPrefUtil.clearUserSession();
                                vm.sessionState.setValue(new SessionState.AuthenticationError("Failed to generate api key"));
                            }
                            return Unit.INSTANCE;
                        }),
                vm.disposables
        );
    }

    /**
     * Two-factor counterpart of handleAuthPermissions, with the same permission update and
     * reloadPending handling. Results are posted as TwoFaResult, the session is not cleared on
     * failure, extra info is not saved, and a repeated reload reports the localized server_error
     * text. On success it stores the key, secret, user ids, session token and TEMP_USER_ID, then
     * posts a successful TwoFaResult carrying the Auth2FA.
     */
    public static void handleOtpPermissions(UserSessionViewModel vm, Context context, Auth2FA auth2FA, List permList) {
        int userId = auth2FA.getUserId() != null ? auth2FA.getUserId().intValue() : 0;
        String sessionToken = auth2FA.getSessionToken() != null ? auth2FA.getSessionToken() : "";
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(AlphaPointClient.INSTANCE.updatePermissions(userId, sessionToken, permList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                        error -> {
                            AppEventsUtility.logException(error, "addUserApiKey");
                            vm.sessionState.setValue(new SessionState.TwoFaResult(false, "Failed to generate api key", null, true));
                            return Unit.INSTANCE;
                        }, () -> Unit.INSTANCE,
                        response -> {
                            AddUserKeyResponse addResp = (AddUserKeyResponse) response;
                            if (vm.reloadPending) {
                                vm.reloadPending = false;
                                if (!vm.initialized) {
                                    vm.initialized = true;
                                    vm.autoLogin(context);
                                } else {
                                    String srvErr = context.getString(R.string.server_error);
                                    vm.sessionState.setValue(new SessionState.TwoFaResult(false, srvErr, null, true));
                                }
                            } else {
                                String apiKey = addResp.getAPIKey();
                                if (apiKey != null && apiKey.length() != 0) {
                                    String apiSecret = addResp.getAPISecret();
                                    if (apiSecret != null && apiSecret.length() != 0) {
                                        SharedPrefs prefs = SharedPrefs.INSTANCE;
                                        String key = addResp.getAPIKey();
                                        SharedPrefUtil.putString("apiKey", key == null ? "" : key);
                                        String secret = addResp.getAPISecret();
                                        SharedPrefUtil.putString("apiSecret", secret != null ? secret : "");
                                        prefs.setUserId(auth2FA.getUserId() != null ? auth2FA.getUserId().intValue() : 0);
                                        prefs.setCurrentUserId(auth2FA.getUserId() != null ? auth2FA.getUserId().intValue() : 0);
                                        SharedPrefUtil.setSharedToken(auth2FA.getSessionToken());
                                        SharedPrefUtil.putString("TEMP_SESSION_TOKEN", auth2FA.getSessionToken());
                                        SharedPrefUtil.putIntOrRemove("TEMP_USER_ID", auth2FA.getUserId());
                                        vm.sessionState.setValue(new SessionState.TwoFaResult(true, null, auth2FA, false));
                                        return Unit.INSTANCE;
                                    }
                                }
                                vm.sessionState.setValue(new SessionState.TwoFaResult(false, "Failed to generate api key", null, true));
                            }
                            return Unit.INSTANCE;
                        }),
                vm.disposables
        );
    }

}
