/*
 * Drives the onboarding screens through one LiveData of OnboardingState values. Each load, submit
 * or send method starts a request on ApiClient or GatewayClient, and its error and success
 * callbacks each post one state subclass to state. Most requests subscribe on the io scheduler and
 * observe on the main thread. loadCurrentCountry and loadCountries also fill selectedCountry,
 * currentCountryLoaded and countries, which getSelectedIndex combines, so both should have
 * succeeded before it is used. Completion handlers are all no-ops, and overlapping calls post in
 * whatever order their replies arrive.
 */
package app.onboarding;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.activities.HandlerViewModel;
import app.client.SocketClient;
import app.model2.Country;
import app.model2.KycNotifRequest;
import app.model2.Language;
import app.network2.ApiClient;
import app.network2.GatewayClient;
import app.network2.BackendApi;

import com.obderen.android.ui.PostCountryRequest;
import com.obderen.android.ui.PostLanguageRequest;
import com.obderen.android.utils.GeneralHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class OnboardingViewModel extends HandlerViewModel {
    /**
     * Guards loadCurrentCountry. It becomes true only after a successful fetch and is reset to
     * false on failure, so a later call retries.
     */
    public boolean currentCountryLoaded;
    /**
     * The single channel for every onboarding result. Each request posts one OnboardingState
     * subclass here, so observers must branch on the type.
     */
    public final MutableLiveData<OnboardingState> state = new MutableLiveData<>();
    /** The user's current country once loaded, and the last loaded country list. */
    public Country selectedCountry;
    /**
     * Replaced, not merged, by each successful loadCountries; a failed load keeps the previous
     * list.
     */
    public List<Country> countries;

    public OnboardingViewModel(Context context, SocketClient socketClient) {
        super(socketClient);
        new MutableLiveData<>();
        // Starting with an empty list lets getSelectedIndex run before any list has loaded, in
        // which case it returns 0.
        this.countries = new ArrayList<>();
    }

    /** Whether the current country has been loaded, so the picker can open at it. */
    public final boolean hasSelectedCountry() {
        return this.selectedCountry != null;
    }

    /** The current country's place in the loaded list, or 0 when it is not in it. */
    public final int getSelectedIndex() {
        // Linear scan by code. Example: with codes ["DE","TR","US"] and selected "TR" it returns
        // 1, while selected "FR" returns 0, the same as the first entry. selectedCountry must be
        // set, because its code is read on every pass.
        for (int i = 0; i < this.countries.size(); i++) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.countries.get(i).getCode(), this.selectedCountry.getCode())) {
                return i;
            }
        }
        return 0;
    }

    public final void loadCurrentCountry() {
        // Once a country has loaded successfully, further calls make no request.
        if (this.currentCountryLoaded) {
            return;
        }
        ApiClient apiClient = ApiClient.INSTANCE;
        final class CurrentCountryError extends Lambda implements Function1 {
            CurrentCountryError() {
                super(1);
            }

            @Override // eu.Function1
            public final Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                // Clearing the flag lets the next call try the fetch again.
                OnboardingViewModel.this.currentCountryLoaded = false;
                OnboardingViewModel.this.state.postValue(new SelectedCountryState(null));
                Log.e("ONBOARD_COUNTRY", "Current Country Fetch Fail");
                return Unit.INSTANCE;
            }
        }
        final class CurrentCountrySuccess extends Lambda implements Function1 {
            CurrentCountrySuccess() {
                super(1);
            }

            @Override // eu.Function1
            public final Object invoke(Object obj) {
                // postValue queues delivery to the main thread, and this code already runs there.
                // Observers therefore run only after the two fields below are set.
                OnboardingViewModel.this.state.postValue(new SelectedCountryState((Country) obj));
                OnboardingViewModel.this.selectedCountry = (Country) obj;
                OnboardingViewModel.this.currentCountryLoaded = true;
                Log.e("ONBOARD_COUNTRY", "Current Country Fetch Success");
                return Unit.INSTANCE;
            }
        }
        // The request runs on the io scheduler and its callbacks on the main thread; completion
        // does nothing, and exactly one of the error or success callbacks runs.
        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(ApiClient.apiService.getCountry().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new CurrentCountryError(), () -> kotlin.Unit.INSTANCE, new CurrentCountrySuccess());
    }

    /** The user's language on the server, posted as a LanguageState; null when it can't be had (PublicActivity's first run reads it). */
    public final void loadCurrentLanguage() {
        // Error posts LanguageState(null) through ClearLanguageAction, and success posts the
        // fetched language through SetLanguageAction; the flavor id is sent as the request
        // argument.
        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(ApiClient.apiService.getLanguage(GeneralHelper.INSTANCE.getFlavorId()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new ClearLanguageAction(this), () -> kotlin.Unit.INSTANCE, new SetLanguageAction(this));
    }

    public final void cacheSettings() {
        // Failures are ignored, and success stores the accounts through SaveSettingsAction, which
        // saves a null list as an empty one.
        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(ApiClient.getBankAccounts().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), NoopErrorAction.INSTANCE, () -> kotlin.Unit.INSTANCE, SaveSettingsAction.INSTANCE);
    }

    public final void loadCountries() {
        ApiClient apiClient = ApiClient.INSTANCE;
        final class CountriesError extends Lambda implements Function1 {
            CountriesError() {
                super(1);
            }

            @Override // eu.Function1
            public final Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                // An empty list signals the failure, and countries keeps its old contents.
                OnboardingViewModel.this.state.postValue(new CountryListState(kotlin.collections.CollectionsKt.emptyList()));
                return Unit.INSTANCE;
            }
        }
        final class CountriesSuccess extends Lambda implements Function1 {
            CountriesSuccess() {
                super(1);
            }

            @Override // eu.Function1
            public final Object invoke(Object obj) {
                List list = (List) obj;
                // Stored before posting, so getSelectedIndex already sees the new list when
                // observers react.
                OnboardingViewModel.this.countries = list;
                OnboardingViewModel.this.state.postValue(new CountryListState(list));
                return Unit.INSTANCE;
            }
        }
        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(ApiClient.apiService.getCountries().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new CountriesError(), () -> kotlin.Unit.INSTANCE, new CountriesSuccess());
    }

    public final void loadLanguages() {
        ApiClient apiClient = ApiClient.INSTANCE;
        final class LanguagesError extends Lambda implements Function1 {
            LanguagesError() {
                super(1);
            }

            @Override // eu.Function1
            public final Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                // No language list is kept on the view model, so the posted state is the only copy
                // of it.
                OnboardingViewModel.this.state.postValue(new LanguageListState(kotlin.collections.CollectionsKt.emptyList()));
                return Unit.INSTANCE;
            }
        }
        final class LanguagesSuccess extends Lambda implements Function1 {
            LanguagesSuccess() {
                super(1);
            }

            @Override // eu.Function1
            public final Object invoke(Object obj) {
                List list = (List) obj;
                OnboardingViewModel.this.state.postValue(new LanguageListState(list));
                return Unit.INSTANCE;
            }
        }
        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(ApiClient.apiService.getLanguages().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new LanguagesError(), () -> kotlin.Unit.INSTANCE, new LanguagesSuccess());
    }

    public final void submitCountry(Country country) {
        ApiClient apiClient = ApiClient.INSTANCE;
        // The request sends getCountryCode, while getSelectedIndex compares getCode.
        PostCountryRequest request = new PostCountryRequest(country.getCountryCode());
        final class CountrySubmitError extends Lambda implements Function1 {
            CountrySubmitError() {
                super(1);
            }

            @Override // eu.Function1
            public final Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                OnboardingViewModel.this.state.postValue(new CountrySubmitFailedState());
                return Unit.INSTANCE;
            }
        }
        final class CountrySubmitSuccess extends Lambda implements Function1 {
            CountrySubmitSuccess() {
                super(1);
            }

            @Override // eu.Function1
            public final Object invoke(Object obj) {
                okhttp3.ResponseBody response = (okhttp3.ResponseBody) obj;
                // The response body is not read; any successful reply counts as accepted.
                OnboardingViewModel.this.state.postValue(new CountrySubmittedState());
                return Unit.INSTANCE;
            }
        }
        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(ApiClient.apiService.setCountry(request).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new CountrySubmitError(), () -> kotlin.Unit.INSTANCE, new CountrySubmitSuccess());
    }

    public final void submitLanguage(Language language) {
        Intrinsics.checkNotNullParameter(language, "language");
        ApiClient apiClient = ApiClient.INSTANCE;
        // Sends only the language's code; the check above rejects a null language before any
        // request is built.
        PostLanguageRequest request = new PostLanguageRequest(language.getCode());
        final class LanguageSubmitError extends Lambda implements Function1 {
            LanguageSubmitError() {
                super(1);
            }

            @Override // eu.Function1
            public final Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                OnboardingViewModel.this.state.postValue(new LanguageSubmitFailedState());
                return Unit.INSTANCE;
            }
        }
        final class LanguageSubmitSuccess extends Lambda implements Function1 {
            LanguageSubmitSuccess() {
                super(1);
            }

            @Override // eu.Function1
            public final Object invoke(Object obj) {
                okhttp3.ResponseBody response = (okhttp3.ResponseBody) obj;
                OnboardingViewModel.this.state.postValue(new LanguageSubmittedState());
                return Unit.INSTANCE;
            }
        }
        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(ApiClient.apiService.setLanguage(request).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new LanguageSubmitError(), () -> kotlin.Unit.INSTANCE, new LanguageSubmitSuccess());
    }

    public final void sendKycNotification(String status) {
        Intrinsics.checkNotNullParameter(status, "status");
        GatewayClient gatewayClient = GatewayClient.INSTANCE;
        BackendApi gatewayService = GatewayClient.gatewayService;
        // Set to 1 when the app is on its default language and 2 otherwise, then sent with status
        // in the KycNotifRequest.
        int type = GeneralHelper.INSTANCE.isDefaultLanguage() ? 1 : 2;
        final class KycNotificationError extends Lambda implements Function1 {
            KycNotificationError() {
                super(1);
            }

            @Override // eu.Function1
            public final Object invoke(Object obj) {
                Throwable throwable = (Throwable) obj;
                Intrinsics.checkNotNullParameter(throwable, "it");
                String localizedMessage = throwable.getLocalizedMessage();
                // setValue delivers immediately, and this runs on the main thread because of
                // observeOn below. A null message is shown as "Disconnected".
                OnboardingViewModel.this.state.setValue(new StatusMessageState(localizedMessage == null ? "Disconnected" : localizedMessage));
                return Unit.INSTANCE;
            }
        }
        // Unlike the other requests, no subscribeOn is applied here. Success only logs the
        // response through LogKycNotificationAction.
        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(gatewayService.postKycNotification(new KycNotifRequest(type, status)).observeOn(AndroidSchedulers.mainThread()), new KycNotificationError(), () -> kotlin.Unit.INSTANCE, LogKycNotificationAction.INSTANCE);
    }

    /** Fetches the user's KYC progress, posted as a UserState (null response on failure; ActivityLogFragment's fetchKyc calls it). */
    public final void loadKyc() {
        // Subscribes on the io scheduler and observes on the main thread, like the ApiClient
        // requests.
        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(GatewayClient.gatewayService.getKycActivity().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new ClearUserAction(this), () -> kotlin.Unit.INSTANCE, new SetUserAction(this));
    }

    /** Adds the bank account; the outcome is posted as a BooleanFlagState. */
    public final void verifyBankAccount(String bankCode, String accountNumber) {
        // Produces the body {"bank_code": ..., "acc_no": ...}; Gson stores a null argument as a
        // JSON null.
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("bank_code", bankCode);
        body.addProperty("acc_no", accountNumber);
        // Error posts false, while success posts true and then refreshes the cached bank accounts.
        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(ApiClient.apiService.addBankAccount(body).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new OnFetchErrorAction(this), () -> kotlin.Unit.INSTANCE, new OnSuccessAction(this));
    }
}
