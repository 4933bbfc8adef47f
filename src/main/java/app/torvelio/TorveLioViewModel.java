/*
 * Drives onboarding and session setup for the simulated (mock) trading mode. loadConfig and
 * checkUserJoinedStatus read server state, registerAgreement leads on to registerSimulator, and
 * fetchSimulatorSession authenticates or reuses a mock session token before onSessionReady
 * switches the socket and loads the account summary. Results are posted to paired MutableLiveData
 * fields, where each public field is the same object as its *Data partner. Persistent state such
 * as MOCK_TRADE_REGISTERED_USER_DATA, the mock session token and the registered flags lives in
 * SharedPrefUtil and SharedPrefs, and later calls read it back. Every network call subscribes on
 * the io scheduler, and most deliver on the main thread.
 */
package app.torvelio;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import analytics.Analytics;
import analytics.EventType;
import app.account.model.Product;
import app.account.models.AgreementRequest;
import app.account.models.MockRegistrationInfoResponse;
import app.account.models.TorveLioApiData;
import app.account.models.TorveLioErrorResponse;
import app.account.models.TorveLioRegisteredUserData;
import app.account.models.TorveLioSeasonData;
import app.account.models.TorveLioUserData;
import app.account.models.RegisterMivaToRequest;
import app.account.models.SaveUserTradeModeData;
import app.client.RxBus;
import app.dispatch4.ScreenEventConsumer;
import app.dispatch4.SwitchConsumer;
import app.event.ClearWorkingEvent;
import app.instrument.SwitchMapper;
import app.network2.AlphaPointClient;
import app.network2.ApiClient;
import app.network2.AlphaPointService;
import app.requests.TorveLioRequest;
import app.tasks.DispatchRunnable;
import app.websocket.PublicSocket;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import json.GsonProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import unnamed.RxMappingConsumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TorveLioViewModel extends ViewModel {
    public boolean registerPending;
    /**
     * Agreement body sent by registerAgreement; when it is null, registerAgreement posts a failure
     * instead of calling the server.
     */
    public AgreementRequest agreement;
    public TorveLioRequest torveLioRequest;
    /**
     * When true, registerAgreement skips the agreement call and goes straight to
     * registerSimulator.
     */
    public boolean hasAgreed;
    public final MutableLiveData<RegisterTorveLioResult> registerResultData = new MutableLiveData<>();
    /**
     * Same instance as registerResultData, as with each of the other paired fields below, so
     * posting to either one notifies the same observers.
     */
    public final MutableLiveData<RegisterTorveLioResult> registerResult = registerResultData;
    public final MutableLiveData<MtSessionResult> simulatorSessionData = new MutableLiveData<>();
    public final MutableLiveData<MtSessionResult> simulatorSession = simulatorSessionData;
    public final MutableLiveData<MtConfigResult> joinedStatusData = new MutableLiveData<>();
    public final MutableLiveData<MtConfigResult> joinedStatus = joinedStatusData;
    public final MutableLiveData<InitMockDataResult> productRefreshData = new MutableLiveData<>();
    public final MutableLiveData<InitMockDataResult> productRefresh = productRefreshData;
    public final MutableLiveData<AgreementCheckResult> mockSessionData = new MutableLiveData<>();
    public final MutableLiveData<AgreementCheckResult> mockSession = mockSessionData;
    public final MutableLiveData<RefreshTorveLioProductResult> productListData = new MutableLiveData<>();
    public final MutableLiveData<RefreshTorveLioProductResult> productList = productListData;

    public TorveLioViewModel(Context context) {
    }

    /**
     * True once registerSimulator has succeeded (IS_REGISTER_MOCK_TRADE); the dashboard then hides
     * its register prompt.
     */
    public final boolean isRegisterFinal() {
        return SharedPrefUtil.getBoolean("IS_REGISTER_MOCK_TRADE");
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so the original checked exception propagates as is;
        // the declared return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * Persists a registered user. The full JSON goes under MOCK_TRADE_REGISTERED_USER_DATA, which
     * loadInitialUnit reads back. When a mock part exists, its API key and secret are also stored,
     * along with a SaveUserTradeModeData built from SharedPrefs ids and the mock ids.
     */
    public static void saveMockRegisteredUser(
            TorveLioViewModel viewModel,
            TorveLioRegisteredUserData data) {
        SharedPrefUtil.putString("MOCK_TRADE_REGISTERED_USER_DATA", GsonProvider.gson.toJson(data));
        TorveLioUserData mockData = data.getMock();
        if (mockData != null) {
            SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
            TorveLioApiData apiData = mockData.getApi();
            String str = "";
            String key;
            // A missing api block or key is stored as an empty string rather than left unset, and
            // the secret below is handled the same way.
            if (apiData == null || (key = apiData.getKey()) == null) {
                key = "";
            }
            SharedPrefUtil.putString("apiMTKey", key);
            TorveLioApiData apiData2 = mockData.getApi();
            if (apiData2 != null) {
                String secret = apiData2.getSecret();
                if (secret != null) {
                    str = secret;
                }
            }
            SharedPrefUtil.putString("apiMTSecret", str);
            // The arguments are the SharedPrefs account id, the mock account id, the SharedPrefs
            // user id, the mock user id and 240; fetchSimulatorSession and onSessionReady later
            // read mock ids from this saved object.
            sharedPrefs.saveUserTradeModeData(new SaveUserTradeModeData(
                    Integer.valueOf(sharedPrefs.getAccountId()),
                    mockData.getAccountId(),
                    Integer.valueOf(sharedPrefs.getUserId()),
                    mockData.getUserId(),
                    240));
        }
    }

    /**
     * Loads the simulator config: SeasonDataLoader keeps the first active season and the agreement,
     * then checks the joined status; a failure goes to ConfigErrorHandler.
     */
    public final void loadConfig() {
        // Completion is ignored; only onNext (SeasonDataLoader) and onError (ConfigErrorHandler)
        // act on the result.
        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(ApiClient.mivaToService.getConfig().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), new ConfigErrorHandler(this), () -> kotlin.Unit.INSTANCE, new SeasonDataLoader(this));
    }

    /**
     * Requests the initial unit data for the mock account stored by saveMockRegisteredUser.
     * Nothing is requested when that JSON is absent, cannot be parsed or has no mock account id.
     * Errors post to joinedStatusData, and a successful result is stored by InitialUnitSaver.
     */
    public final void loadInitialUnit() {
        TorveLioRegisteredUserData registeredUser;
        String jsonStr = SharedPrefUtil.readString("MOCK_TRADE_REGISTERED_USER_DATA");
        if (jsonStr != null) {
            try {
                registeredUser = GsonProvider.gson.fromJson(jsonStr, TorveLioRegisteredUserData.class);
            } catch (Exception e) {
                e.printStackTrace();
                registeredUser = null;
            }
        } else {
            registeredUser = null;
        }
        if (registeredUser != null) {
            TorveLioUserData mockData = registeredUser.getMock();
            if (mockData != null) {
                Integer accountId = mockData.getAccountId();
                if (accountId == null) {
                    return;
                }
                int intValue = accountId;
                Function1<Throwable, Unit> onError = new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable th) {
                        String message = th.getMessage();
                        TorveLioViewModel.this.joinedStatusData.postValue(new MtConfigResult(
                                (message == null ? "" : message) + " get initial unit error"));
                        return Unit.INSTANCE;
                    }
                };
                io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(ApiClient.mivaToService.getInitialUnits(intValue).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), onError, () -> kotlin.Unit.INSTANCE, InitialUnitSaver.instance);
            }
        }
    }

    /**
     * Obtains a mock session and then calls onSessionReady. If neither the saved trade-mode data
     * nor MOCK_SESSION_TOKEN holds a mock token, it authenticates with a signed request; otherwise
     * it reuses the stored token. With no saved trade-mode data, neither path does anything.
     */
    public final void fetchSimulatorSession(boolean isLoadChart) {
        AlphaPointClient alphaPointClient = AlphaPointClient.INSTANCE;
        alphaPointClient.initServices();
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        SaveUserTradeModeData savedUserTradeModeData = sharedPrefs.getSavedUserTradeModeData();
        String mockSessionToken = savedUserTradeModeData != null ? savedUserTradeModeData.getMockSessionToken() : null;
        if (mockSessionToken == null && SharedPrefUtil.readString("MOCK_SESSION_TOKEN") == null) {
            SaveUserTradeModeData data = sharedPrefs.getSavedUserTradeModeData();
            if (data != null) {
                Integer mockUserId = data.getMockUserId();
                int intValue = mockUserId != null ? mockUserId : 0;
                // The current time in milliseconds serves as the nonce, and the signed message is
                // nonce + mock user id + API key; for example, nonce 1000, user 7 and key K sign
                // "10007K" with the stored apiMTSecret. A missing mock user id is signed as 0.
                String value = String.valueOf(System.currentTimeMillis());
                String liveApiKey = value + intValue + sharedPrefs.getApiKey();
                AlphaPointService tradingApi = AlphaPointClient.authPointService;
                String apiKey = sharedPrefs.getApiKey();
                String readString = SharedPrefUtil.readString("apiMTSecret");
                String signature = alphaPointClient.signWithHmac(liveApiKey, readString == null ? "" : readString);
                JsonObject param = new JsonObject();
                // The current shared token goes into the body; AuthSessionCallback reads it again
                // afterwards to keep it as the live token.
                param.addProperty("SessionToken", SharedPrefUtil.getSharedToken());
                io.reactivex.rxjava3.core.Observable request = tradingApi.authenticateUser(apiKey, intValue, signature, value, param).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                SwitchMapper retryMapper = new SwitchMapper(SessionStreamMapper.instance, 2);
                Function1<Throwable, Unit> onError = new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable th) {
                        TorveLioViewModel.this.simulatorSessionData.postValue(
                                new MtSessionResult(false, th.getMessage() + " get simulator session error", null, 4));
                        return Unit.INSTANCE;
                    }
                };
                // SessionStreamMapper allows one retry on a 403 or 404; any other error, or a
                // second failure, reaches onError as a failed MtSessionResult.
                io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(request.retryWhen(retryMapper), onError, () -> kotlin.Unit.INSTANCE, new AuthSessionCallback(data, this, isLoadChart));
            }
            return;
        }
        SaveUserTradeModeData data = sharedPrefs.getSavedUserTradeModeData();
        if (data != null) {
            // Same token handling as AuthSessionCallback: the current shared token is kept as the
            // live one before the mock token replaces it.
            data.setLiveSessionToken(SharedPrefUtil.getSharedToken());
            String token = data.getMockSessionToken();
            // This branch can be reached with only MOCK_SESSION_TOKEN set, or with an empty saved
            // token; in both cases the preference value fills the gap.
            if (token == null || token.length() == 0) {
                data.setMockSessionToken(SharedPrefUtil.readString("MOCK_SESSION_TOKEN"));
            }
            SharedPrefUtil.setSharedToken(data.getMockSessionToken());
            sharedPrefs.saveUserTradeModeData(data);
            onSessionReady(data, isLoadChart);
        }
    }

    /**
     * Asks the server whether the account has joined the simulator, using the season-specific
     * endpoint when a current season key is stored and the general endpoint otherwise. The outcome
     * sets the registered and joined flags and saves the first registered user. It posts to
     * joinedStatusData on error and to productRefreshData otherwise.
     */
    public final void checkUserJoinedStatus() {
        int accountId = SharedPrefs.INSTANCE.getAccountId();
        TorveLioSeasonData season = SharedPrefUtil.getMockCurrentSeason();
        String seasonKey;
        if (season == null || (seasonKey = season.getKey()) == null) {
            seasonKey = "";
        }
        io.reactivex.rxjava3.core.Observable request = (TextUtils.isEmpty(seasonKey)
                ? ApiClient.mivaToService.getJoinedUserStatus(accountId, accountId)
                : ApiClient.mivaToService.getJoinedUserSeasonStatus(accountId, accountId, seasonKey))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        // Retry decisions come from UserJoinedStatusMapper, which pairs at most two errors with
        // attempt numbers.
        SwitchMapper retryMapper = new SwitchMapper(UserJoinedStatusMapper.instance, 2);
        Function1<Throwable, Unit> onError = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable th) {
                // Any failure that remains after the retries marks the user as not registered.
                SharedPrefUtil.setIsRegisterTorveLio(Boolean.FALSE);
                String message = th.getMessage();
                TorveLioViewModel.this.joinedStatusData.postValue(new MtConfigResult(
                        (message == null ? "" : message) + " get user joined status error"));
                return Unit.INSTANCE;
            }
        };
        Function1<MockRegistrationInfoResponse, Unit> onSuccess = new Function1<MockRegistrationInfoResponse, Unit>() {
            @Override
            public Unit invoke(MockRegistrationInfoResponse response) {
                Integer code = response.getStatus();
                // A missing status counts as a failure, the same as any code other than 200.
                if (code == null || code.intValue() != 200) {
                    SharedPrefUtil.setIsRegisterTorveLio(Boolean.FALSE);
                    TorveLioViewModel.this.productRefreshData.postValue(new InitMockDataResult(false, response.getMessage()));
                } else {
                    Collection<TorveLioRegisteredUserData> users = response.getUsers();
                    if (users == null || users.isEmpty()) {
                        SharedPrefUtil.setIsRegisterTorveLio(Boolean.FALSE);
                    } else {
                        Boolean registered = Boolean.TRUE;
                        SharedPrefUtil.setIsRegisterTorveLio(registered);
                        SharedPrefUtil.setTorveLioJoined(registered);
                        List<TorveLioRegisteredUserData> list = response.getUsers();
                        // Only the first user in the list is used.
                        TorveLioRegisteredUserData user = list.get(0);
                        Integer seasonId = user.getSeason().getId();
                        TorveLioSeasonData currentSeason = SharedPrefUtil.getMockCurrentSeason();
                        // A registration for a different season keeps the joined flag but clears
                        // the registered flag; for example, a user in season 3 while the current
                        // season is 4 is still saved but reads as unregistered.
                        if (!Intrinsics.areEqual(seasonId, currentSeason != null ? currentSeason.getId() : null)) {
                            SharedPrefUtil.setIsRegisterTorveLio(Boolean.FALSE);
                        }
                        saveMockRegisteredUser(TorveLioViewModel.this, user);
                        // A single-thread executor runs DispatchRunnable off the main thread;
                        // shutdown lets the submitted task finish and then releases the thread.
                        ExecutorService service = Executors.newFixedThreadPool(1);
                        service.submit(new DispatchRunnable(TorveLioViewModel.this, 4));
                        service.shutdown();
                    }
                    // Posted for every 200 status, whether or not any user was found.
                    TorveLioViewModel.this.productRefreshData.postValue(new InitMockDataResult());
                }
                return Unit.INSTANCE;
            }
        };
        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(request.retryWhen(retryMapper), onError, () -> kotlin.Unit.INSTANCE, onSuccess);
    }

    /**
     * Points the socket at the mock or live gateway according to the TorveLio state. The new
     * server value is committed before the socket is disconnected, recreated and reconnected, and
     * the cached order books are cleared afterwards.
     */
    public void updateServerUrl() {
        SharedPrefUtil.putStringCommit("server",
                Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), Boolean.TRUE)
                        ? "wss://api.mock-exchange.example/wsgateway/"
                        : "wss://api.exchange.example/WSGateway/");
        PublicSocket publicSocket = PublicSocket.INSTANCE;
        publicSocket.disconnect();
        publicSocket.createSocket();
        publicSocket.reconnect();
        SharedPrefUtil.clearOrderBooks();
    }

    /**
     * Publishes the product list for the current mode. If that mode's cached list is empty, it
     * fetches supported coins on io with no main-thread hop, and ProductsSaveHandler or
     * RefreshProductErrorHandler handles the reply. Otherwise it posts the cached list with
     * setValue, so this path must run on the main thread, and makes that list the active products.
     */
    public final void refreshTorveLioProducts() {
        Boolean isTorveLioState = SharedPrefUtil.isTorveLioState();
        Boolean bool = Boolean.TRUE;
        // A null TorveLio state counts as live mode: a null state with no live products triggers a
        // fetch, while a null state with live products publishes them.
        if (Intrinsics.areEqual(isTorveLioState, bool) && SharedPrefs.INSTANCE.getMockProducts().isEmpty()
                || !Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), bool) && SharedPrefs.INSTANCE.getProducts().isEmpty()) {
            io.reactivex.rxjava3.core.Observable request = AlphaPointClient.INSTANCE.getSupportedCoins().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
            ScreenEventConsumer onNext = new ScreenEventConsumer(new ProductsSaveHandler(this), 20);
            SwitchConsumer onError = new SwitchConsumer(new RefreshProductErrorHandler(this), 27);
            request.subscribe(onNext, onError, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
        } else {
            ArrayList<Product> list;
            if (Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), bool)) {
                list = SharedPrefs.INSTANCE.getMockProducts();
            } else {
                list = SharedPrefs.INSTANCE.getProducts();
            }
            productListData.setValue(new RefreshTorveLioProductResult(true, "", list));
            SharedPrefs.INSTANCE.setActiveProducts(list);
        }
    }

    /**
     * Records the user's agreement and then registers for the simulator; when hasAgreed is already
     * set, the agreement call is skipped.
     */
    public final void registerAgreement() {
        if (hasAgreed) {
            registerSimulator();
        } else {
            RxBus.bus.onNext(new ClearWorkingEvent());
            if (this.agreement == null) {
                SharedPrefUtil.setIsRegisterTorveLio(Boolean.FALSE);
                registerResultData.postValue(new RegisterTorveLioResult(false, "register agreement error due to not have agreement request"));
            } else {
                int accountId = SharedPrefs.INSTANCE.getAccountId();
                AgreementRequest agreement = this.agreement;
                AgreementRequest request = agreement == null ? new AgreementRequest(Integer.valueOf(2), Integer.valueOf(1)) : agreement;
                io.reactivex.rxjava3.core.Single single = ApiClient.mivaToService.registerAgreement(accountId, request).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
                io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
                // RegisterSimulatorCallback continues with registerSimulator only after the
                // agreement succeeds, and a failure goes to RegisterAgreementErrorHandler.
                io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(single.observeOn(scheduler), new RegisterAgreementErrorHandler(this), new RegisterSimulatorCallback(this));
            }
        }
    }

    /**
     * Registers the account for the current season, or for the key "free" when no season key is
     * stored. On success the flags and the registered user data are saved, and every outcome posts
     * a RegisterTorveLioResult.
     */
    public final void registerSimulator() {
        Analytics.instance.logEvent(EventType.TAP, "Register Simulator", kotlin.collections.MapsKt.emptyMap());
        int accountId = SharedPrefs.INSTANCE.getAccountId();
        TorveLioSeasonData season = SharedPrefUtil.getMockCurrentSeason();
        String seasonKey;
        if (season == null || (seasonKey = season.getKey()) == null) {
            seasonKey = "free";
        }
        RegisterMivaToRequest request = new RegisterMivaToRequest(accountId, seasonKey);
        Function1<Throwable, Unit> onError = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable th) {
                // A refused registration leaves the registered flag as it was (a second one is
                // refused as already registered, and the user stays registered).
                String message;
                if (th instanceof HttpException) {
                    // For HTTP errors the message comes from the JSON error body; a missing body,
                    // a missing message or malformed JSON all result in "An error occurred".
                    Response<?> response = ((HttpException) th).response();
                    ResponseBody errorBody = response != null ? response.errorBody() : null;
                    try {
                        TorveLioErrorResponse errorResponse = GsonProvider.gson.fromJson(
                                errorBody != null ? errorBody.string() : null, TorveLioErrorResponse.class);
                        message = errorResponse != null ? errorResponse.getMessage() : null;
                        if (message == null) {
                            message = "An error occurred";
                        }
                    } catch (JsonParseException e) {
                        message = "An error occurred";
                    } catch (IOException e) {
                        // An I/O failure while reading the body is rethrown unchecked from inside
                        // the error callback instead of being posted.
                        throw TorveLioViewModel.<RuntimeException>sneakyThrow(e);
                    }
                } else {
                    message = "register error";
                }
                TorveLioViewModel.this.registerResultData.postValue(new RegisterTorveLioResult(false, message));
                return Unit.INSTANCE;
            }
        };
        Function1<TorveLioRegisteredUserData, Unit> onSuccess = new Function1<TorveLioRegisteredUserData, Unit>() {
            @Override
            public Unit invoke(TorveLioRegisteredUserData data) {
                Boolean success = data.getSuccess();
                boolean isSuccess;
                // A missing success field counts as a failure.
                if (success != null) {
                    isSuccess = success;
                } else {
                    isSuccess = false;
                }
                if (isSuccess) {
                    Boolean registered = Boolean.TRUE;
                    SharedPrefUtil.setIsRegisterTorveLio(registered);
                    SharedPrefUtil.setTorveLioJoined(registered);
                    SharedPrefUtil.putString("MOCK_TRADE_REGISTERED_USER_DATA", GsonProvider.gson.toJson(data));
                    saveMockRegisteredUser(TorveLioViewModel.this, data);
                } else {
                    SharedPrefUtil.setIsRegisterTorveLio(Boolean.FALSE);
                }
                String message = data.getMessage();
                // The server message is posted along with the flag, and a null message becomes
                // empty.
                TorveLioViewModel.this.registerResultData.postValue(new RegisterTorveLioResult(isSuccess, message == null ? "" : message));
                return Unit.INSTANCE;
            }
        };
        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(ApiClient.mivaToService.registerMivaTo(accountId, request).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), onError, () -> kotlin.Unit.INSTANCE, onSuccess);
    }

    /**
     * Switches the app into simulator mode once a mock session exists. It sets the TorveLio state,
     * moves the socket to the matching server, clears stored activities, activates cached products
     * and loads the mock account summary.
     */
    public final void onSessionReady(SaveUserTradeModeData data, boolean isLoadChart) {
        // Must run before updateServerUrl, which reads this state to choose the gateway.
        SharedPrefUtil.setIsTorveLioState(true);
        updateServerUrl();
        SharedPrefUtil.saveActivities(kotlin.collections.CollectionsKt.emptyList());
        SharedPrefUtil.putStringCommit("activities", null);
        SharedPrefUtil.putStringCommit("activities_preview", null);
        ArrayList<Product> list;
        if (Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), Boolean.TRUE)) {
            list = SharedPrefs.INSTANCE.getMockProducts();
        } else {
            list = SharedPrefs.INSTANCE.getProducts();
        }
        // An empty list leaves the previously active products in place.
        if (!list.isEmpty()) {
            SharedPrefs.INSTANCE.setActiveProducts(list);
        }
        Integer mockAccountId = data.getMockAccountId();
        // A missing mock account id requests the summary for account 0.
        int accountId = mockAccountId != null ? mockAccountId.intValue() : 0;
        SaveUserTradeModeData savedData = SharedPrefs.INSTANCE.getSavedUserTradeModeData();
        // The summary is requested only when trade-mode data is saved, and it is that saved copy,
        // not the data argument, that goes to AccountInfoSuccessHandler.
        if (savedData != null) {
            io.reactivex.rxjava3.core.Observable request = AlphaPointClient.INSTANCE.getAccountSummary(accountId).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
            SwitchMapper retryMapper = new SwitchMapper(RetryPipeline.INSTANCE, 3);
            // RetryPipeline decides the retries, and any error that remains goes to
            // AccountInfoErrorHandler.
            io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(request.retryWhen(retryMapper), new AccountInfoErrorHandler(this), () -> kotlin.Unit.INSTANCE, new AccountInfoSuccessHandler(savedData, this, isLoadChart));
        }
    }
}
