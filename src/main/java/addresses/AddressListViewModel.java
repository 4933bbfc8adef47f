/*
 * Holds the address-book screen state: it loads saved addresses from the backend, submits new
 * wallet addresses, and turns RxBus notifications into TransactionEvent objects posted on the
 * events LiveData. Both network calls run on the io scheduler and deliver on the main thread. A
 * subscribe hook posts loading true, and a doFinally action posts it false once the request
 * succeeds, fails or is disposed. The last loaded list is cached in addresses so isAddressNameFree
 * can check names without a request. Bus listeners and the wallet request go into the inherited
 * disposables composite, while the address load is held in addressSubscription and disposed in
 * onCleared.
 */
package addresses;

import android.content.Context;

import app.activities.HandlerViewModel;
import app.client.RxBus;
import app.client.SocketClient;
import app.dispatch4.ActivityEventDispatcher;
import app.dispatch4.ScreenEventConsumer;
import app.event.AddressBookEvent;
import app.event.RefreshAddressBookEvent;
import app.event.RefreshAddressWalletEvent;
import app.event.WithdrawQrEvent;
import app.model2.UserResponse;
import app.network2.ApiClient;
import app.network2.BackendApi;
import app.wallet.models.AddressBook;
import app.wallet.models.AddressBookResponse;
import app.wallet.models.CreateAddressWalletRequest;
import com.obderen.android.core.data.SharedPrefUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public final class AddressListViewModel extends HandlerViewModel {
    /**
     * loadAddresses overwrites addressSubscription, so only the latest
     * request is held here.
     */
    public io.reactivex.rxjava3.internal.observers.LambdaObserver addressSubscription;
    
    /**
     * One stream carries every outcome: list loaded, save success, conflict or failure, and bus
     * updates, and observers tell them apart by the concrete TransactionEvent type. Every write
     * uses postValue, so writes may come from any thread, but several posts made before the main
     * thread runs collapse to the last value.
     */
    public final androidx.lifecycle.MutableLiveData<TransactionEvent> events = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Set true by the subscribe hooks of subscribeWallet and loadAddresses and set false again by
     * their doFinally actions, or directly through setLoading.
     */
    public final androidx.lifecycle.MutableLiveData<Boolean> loading = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Each successful loadAddresses replaces addresses wholesale, and isAddressNameFree reads it.
     */
    public ArrayList<AddressBook> addresses = new ArrayList<>();
    /**
     * Disposed in onCleared when non-null; this class never assigns it.
     */
    public io.reactivex.rxjava3.internal.observers.LambdaObserver walletSubscription;

    /**
     * Subscribes one RxBus listener for each of four event classes at construction. Each listener
     * has a no-op error callback and an empty completion, and each subscription is added to
     * disposables. The context parameter is not read here.
     */
    public AddressListViewModel(Context context, SocketClient socketClient) {
        super(socketClient);
        RxBus rxBus = RxBus.INSTANCE;

        // Forwards each AddressBookEvent as an AddressUpdate holding the event's address. This
        // listener has no observeOn, which works because postValue accepts calls from whatever
        // thread the bus emits on.
        final class ContactAddedObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object obj) {
                AddressBookEvent event = (AddressBookEvent) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                events.postValue(new AddressUpdate(event.address));
                return kotlin.Unit.INSTANCE;
            }

            public ContactAddedObserver() {
                super(1);
            }
        }
        // IgnoreFirstError swallows a bus error, but under Rx rules that error still ends this
        // listener, and later AddressBookEvents are not received.
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(RxBus.listen(AddressBookEvent.class), IgnoreFirstError.instance, () -> kotlin.Unit.INSTANCE, new ContactAddedObserver()), disposables);

        // Maps each WithdrawQrEvent to an AddressEvent carrying the event's code.
        final class WalletAddedObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object obj) {
                WithdrawQrEvent event = (WithdrawQrEvent) obj;
                events.postValue(new AddressEvent(event.code));
                return kotlin.Unit.INSTANCE;
            }

            public WalletAddedObserver() {
                super(1);
            }
        }
        // Only this listener also applies subscribeOn(Schedulers.io()) before observeOn(AndroidSchedulers.mainThread()).
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(RxBus.listen(WithdrawQrEvent.class).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), IgnoreSecondError.instance, () -> kotlin.Unit.INSTANCE, new WalletAddedObserver()), disposables);

        final class ContactChangeObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object obj) {
                RefreshAddressBookEvent event = (RefreshAddressBookEvent) obj;
                String action = event.event;
                // Only these two action strings produce an event. Any other value, including null
                // (areEqual accepts null), is dropped without a post.
                if (kotlin.jvm.internal.Intrinsics.areEqual(action, "OnContactUpdated")) {
                    // The rename event keeps only the contact's new name, while the delete event
                    // below keeps the whole AddressBook record.
                    events.postValue(new ContactRenamed(event.addressBook.getName()));
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(action, "OnContactDeleted")) {
                    events.postValue(new ContactDeleted(event.addressBook));
                }
                return kotlin.Unit.INSTANCE;
            }

            public ContactChangeObserver() {
                super(1);
            }
        }
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(RxBus.listen(RefreshAddressBookEvent.class).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), IgnoreThirdError.instance, () -> kotlin.Unit.INSTANCE, new ContactChangeObserver()), disposables);

        // Republishes the wallet from each RefreshAddressWalletEvent as WalletSelected, after
        // observeOn has moved delivery to the main thread.
        final class ContactSyncObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object obj) {
                RefreshAddressWalletEvent event = (RefreshAddressWalletEvent) obj;
                events.postValue(new WalletSelected(event.addressWallet));
                return kotlin.Unit.INSTANCE;
            }

            public ContactSyncObserver() {
                super(1);
            }
        }
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(RxBus.listen(RefreshAddressWalletEvent.class).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), IgnoreFourthError.instance, () -> kotlin.Unit.INSTANCE, new ContactSyncObserver()), disposables);
    }

    @Override
    public final void onCleared() {
        // Either field may be null, hence the checks before DisposableHelper.dispose. super.onCleared() runs after both.
        io.reactivex.rxjava3.internal.observers.LambdaObserver subscription = addressSubscription;
        if (subscription != null) {
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(subscription);
        }
        subscription = walletSubscription;
        if (subscription != null) {
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(subscription);
        }
        super.onCleared();
    }

    /**
     * Sends the request to addAddressBookWallet and reports the result on events: SuccessEvent
     * with the body discarded, ConflictEvent for HTTP 409, and GenericErrorEvent for anything
     * else. The chain runs the request on io, delivers on main, runs the subscribe hook, and then
     * clears loading in doFinally.
     */
    public final void subscribeWallet(CreateAddressWalletRequest createAddressWalletRequest) {
        ApiClient apiClient = ApiClient.INSTANCE;

        io.reactivex.rxjava3.core.Observable request = ApiClient.apiService
                .addAddressBookWallet(createAddressWalletRequest)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());

        final class ShowLoadingOnStart extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object obj) {
                io.reactivex.rxjava3.disposables.Disposable disposable = (io.reactivex.rxjava3.disposables.Disposable) obj;
                loading.postValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }

            public ShowLoadingOnStart() {
                super(1);
            }
        }
        ShowLoadingOnStart showLoading = new ShowLoadingOnStart();
        // Becomes the onSubscribe consumer of the ObservableDoOnLifecycle below and is built
        // around the lambda that posts loading true. EMPTY_ACTION means nothing extra runs on
        // dispose.
        ScreenEventConsumer sc = new ScreenEventConsumer(showLoading, 19);
        io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle started = new io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle<>(request, sc, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
        // Kind 0 selects the AddressListViewModel branch, which posts loading false. Wrapped in
        // ObservableDoFinally, it runs once after onError, after onComplete, or on dispose.
        ClearLiveFlagTask clearLoading = new ClearLiveFlagTask(this, 0);

        final class StartErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object obj) {
                Throwable error = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
                // Only an HttpException whose code is 409 becomes AddressConflict. Every other error, of
                // any type, becomes AddressSaveFailed.
                if (error instanceof retrofit2.HttpException) {
                    // Example: a 409 response gives ConflictEvent, while a 500 response, or an
                    // IOException that has no HTTP status, gives GenericErrorEvent.
                    if (((retrofit2.HttpException) error).code() == 409) {
                        events.postValue(new ConflictEvent());
                    } else {
                        events.postValue(new GenericErrorEvent());
                    }
                } else {
                    events.postValue(new GenericErrorEvent());
                }
                return kotlin.Unit.INSTANCE;
            }

            public StartErrorHandler() {
                super(1);
            }
        }
        final class StartSuccessHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object obj) {
                // The body is not read; only its arrival matters.
                okhttp3.ResponseBody body = (okhttp3.ResponseBody) obj;
                events.postValue(new SuccessEvent());
                return kotlin.Unit.INSTANCE;
            }

            public StartSuccessHandler() {
                super(1);
            }
        }

        // Held in disposables, apart from addressSubscription (loadAddresses) and walletSubscription
        // (the address check in SearchQueryHandler, which disposes it), so it is disposed on clear.
        io.reactivex.rxjava3.internal.observers.LambdaObserver subscription = (io.reactivex.rxjava3.internal.observers.LambdaObserver) io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(new io.reactivex.rxjava3.internal.operators.observable.ObservableDoFinally<>(started, clearLoading), new StartErrorHandler(), () -> kotlin.Unit.INSTANCE, new StartSuccessHandler());
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(subscription, disposables);
    }

    /**
     * Fetches the address book for the stored user. On success it replaces addresses and posts an
     * AddressListEvent with the new list. On failure it posts an AddressListEvent with an empty
     * list and leaves addresses untouched, so isAddressNameFree keeps checking against the last
     * successful load.
     */
    public final void loadAddresses() {
        ApiClient apiClient = ApiClient.INSTANCE;
        BackendApi coreApi = ApiClient.apiService;
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        UserResponse user = SharedPrefUtil.getObderenUser();
        Integer userId;
        int id;
        // The id falls back to 0 when no user is stored or the user has no id, and the request is
        // still sent with 0.
        if (user != null && (userId = user.getApUserId()) != null) {
            id = userId;
        } else {
            id = 0;
        }

        io.reactivex.rxjava3.core.Observable request = coreApi
                .getAddressBook(id)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());

        final class ShowLoadingOnFetch extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object obj) {
                io.reactivex.rxjava3.disposables.Disposable disposable = (io.reactivex.rxjava3.disposables.Disposable) obj;
                loading.postValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }

            public ShowLoadingOnFetch() {
                super(1);
            }
        }
        ShowLoadingOnFetch showLoading = new ShowLoadingOnFetch();
        // Plays the same role as the ScreenEventConsumer in subscribeWallet: it is the onSubscribe
        // consumer built around the lambda that posts loading true.
        ActivityEventDispatcher se = new ActivityEventDispatcher(showLoading, 20);
        io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle started = new io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle<>(request, se, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
        // Kind 0 of ClearStateTask also posts loading false, after the request ends or is
        // disposed.
        ClearStateTask clearLoading = new ClearStateTask(this, 0);

        final class FetchErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object obj) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                // The throwable is discarded, so the UI receives the same event shape as a
                // successful load that returned no entries.
                events.postValue(new AddressListEvent(kotlin.collections.EmptyList.INSTANCE));
                return kotlin.Unit.INSTANCE;
            }

            public FetchErrorHandler() {
                super(1);
            }
        }
        final class FetchSuccessHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object obj) {
                AddressBookResponse response = (AddressBookResponse) obj;
                // Clearing before addAll makes the cache equal the latest response instead of
                // growing with each load.
                addresses.clear();
                addresses.addAll(response.getAddressBooks());
                events.postValue(new AddressListEvent(response.getAddressBooks()));
                return kotlin.Unit.INSTANCE;
            }

            public FetchSuccessHandler() {
                super(1);
            }
        }

        io.reactivex.rxjava3.internal.observers.LambdaObserver subscription = (io.reactivex.rxjava3.internal.observers.LambdaObserver) io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(new io.reactivex.rxjava3.internal.operators.observable.ObservableDoFinally<>(started, clearLoading), new FetchErrorHandler(), () -> kotlin.Unit.INSTANCE, new FetchSuccessHandler());
        addressSubscription = subscription;
    }

    // True when no saved address has this name, ignoring case.
    public final boolean isAddressNameFree(String addressName) {
        // Walks addresses until a saved name, lowercased, equals the lowercased argument, and
        // returns the negation of found. Example: saved "Home" and argument "HOME" both become
        // "home", so found is set and the result is false. An empty list returns true without
        // iterating.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addressName, "addressName");
        ArrayList<AddressBook> list = addresses;
        boolean isCollection = list instanceof Collection;
        boolean found = false;
        // isCollection is always true for an ArrayList, so the loop is skipped only when the list
        // is empty.
        if (!isCollection || !list.isEmpty()) {
            Iterator<AddressBook> it = list.iterator();
            String name;
            String target;
            do {
                if (!it.hasNext()) {
                    // Running out of entries without a match means the name is free.
                    return !found;
                }
                String savedName = it.next().getName();
                // Locale.ROOT keeps the lowercasing the same whatever the device language is; the
                // target is lowercased again on every pass.
                Locale locale = Locale.ROOT;
                name = savedName.toLowerCase(locale);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                target = addressName.toLowerCase(locale);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(target, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            } while (!kotlin.jvm.internal.Intrinsics.areEqual(name, target));
            found = true;
        }
        return !found;
    }
    /** The add-contact request WithdrawSuccessFragment starts; kept so it can be disposed. */
    public io.reactivex.rxjava3.disposables.Disposable disposable;

    /**
     * Drives the same flag the requests use, and because it uses postValue it can be called from
     * any thread.
     */
    public final void setLoading(boolean isLoading) {
        loading.postValue(isLoading);
    }

    // Reported as in subscribeWallet: the body is ignored on success; 409 is a conflict.
    public final void onAddAddressSuccess(Object response) {
        events.postValue(new SuccessEvent());
    }

    /**
     * Uses the same rule as StartErrorHandler: an HttpException with code 409 gives ConflictEvent,
     * and any other throwable, including other HTTP codes, gives GenericErrorEvent.
     */
    public final void onAddAddressError(Throwable error) {
        if (error instanceof retrofit2.HttpException && ((retrofit2.HttpException) error).code() == 409) {
            events.postValue(new ConflictEvent());
        } else {
            events.postValue(new GenericErrorEvent());
        }
    }
}
