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
import app.network2.CoreApi;
import app.wallet.models.AddressBook;
import app.wallet.models.AddressBookResponse;
import app.wallet.models.CreateAddressWalletRequest;
import com.obderen.android.core.data.SharedPrefUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * Holds the saved address book and turns bus events and request results into TransactionEvent
 * values on events. loading mirrors request progress.
 */
public final class AddressListViewModel extends HandlerViewModel {
    /**
     * Both subscribeWallet and loadAddresses overwrite addressSubscription, so only the latest
     * request is held here.
     */
    public as.f_2 addressSubscription;
    
    public final androidx.lifecycle.x_2<TransactionEvent> events = new androidx.lifecycle.x_2<>();
    public final androidx.lifecycle.x_2<Boolean> loading = new androidx.lifecycle.x_2<>();
    /**
     * Each successful loadAddresses replaces addresses wholesale, and containsAddress reads it.
     */
    public ArrayList<AddressBook> addresses = new ArrayList<>();
    public as.f_2 walletSubscription;

    public AddressListViewModel(Context context, SocketClient socketClient) {
        super(socketClient);
        RxBus rxBus = RxBus.INSTANCE;

        final class ContactAddedObserver extends fu.l_2 implements eu.l_2 {
            @Override
            public final Object invoke(Object obj) {
                AddressBookEvent event = (AddressBookEvent) obj;
                fu.k_2.g(event, "it");
                events.k(new AddressUpdate(event.address));
                return st.n_2.a;
            }

            public ContactAddedObserver() {
                super(1);
            }
        }
        // Each bus listener passes a shared Ignore*Error instance as its error callback, so a
        // stream error emits no event.
        pa.b_2.f(js.a_2.d(RxBus.listen(AddressBookEvent.class), IgnoreFirstError.instance, new ContactAddedObserver(), 2), disposables);

        final class WalletAddedObserver extends fu.l_2 implements eu.l_2 {
            @Override
            public final Object invoke(Object obj) {
                WithdrawQrEvent event = (WithdrawQrEvent) obj;
                events.k(new WithdrawQrScanned(event.data));
                return st.n_2.a;
            }

            public WalletAddedObserver() {
                super(1);
            }
        }
        // Only this listener also applies s(ns.a_2.c) before o(rr.a_2.a()).
        pa.b_2.f(js.a_2.d(RxBus.listen(WithdrawQrEvent.class).s(ns.a_2.c).o(rr.a_2.a()), IgnoreSecondError.instance, new WalletAddedObserver(), 2), disposables);

        final class ContactChangeObserver extends fu.l_2 implements eu.l_2 {
            @Override
            public final Object invoke(Object obj) {
                RefreshAddressBookEvent event = (RefreshAddressBookEvent) obj;
                String action = event.action;
                // Action names must match exactly, and any other action emits nothing.
                if (fu.k_2.b(action, "OnContactUpdated")) {
                    events.k(new ContactRenamed(event.contact.getName()));
                } else if (fu.k_2.b(action, "OnContactDeleted")) {
                    events.k(new ContactDeleted(event.contact));
                }
                return st.n_2.a;
            }

            public ContactChangeObserver() {
                super(1);
            }
        }
        pa.b_2.f(js.a_2.d(RxBus.listen(RefreshAddressBookEvent.class).o(rr.a_2.a()), IgnoreThirdError.instance, new ContactChangeObserver(), 2), disposables);

        final class ContactSyncObserver extends fu.l_2 implements eu.l_2 {
            @Override
            public final Object invoke(Object obj) {
                RefreshAddressWalletEvent event = (RefreshAddressWalletEvent) obj;
                events.k(new WalletSelected(event.wallet));
                return st.n_2.a;
            }

            public ContactSyncObserver() {
                super(1);
            }
        }
        pa.b_2.f(js.a_2.d(RxBus.listen(RefreshAddressWalletEvent.class).o(rr.a_2.a()), IgnoreFourthError.instance, new ContactSyncObserver(), 2), disposables);
    }

    @Override
    public final void b() {
        // Either field may be null, hence the checks before xr.a_2.b. super.b() runs after both.
        as.f_2 subscription = addressSubscription;
        if (subscription != null) {
            xr.a_2.b(subscription);
        }
        subscription = walletSubscription;
        if (subscription != null) {
            xr.a_2.b(subscription);
        }
        super.b();
    }

    public final void subscribeWallet(CreateAddressWalletRequest createAddressWalletRequest) {
        ApiClient apiClient = ApiClient.INSTANCE;

        sr.h_2 request = ApiClient.newApiService
                .addAddressWallet(createAddressWalletRequest)
                .s(ns.a_2.c)
                .o(rr.a_2.a());

        final class ShowLoadingOnStart extends fu.l_2 implements eu.l_2 {
            @Override
            public final Object invoke(Object obj) {
                tr.b_2 disposable = (tr.b_2) obj;
                loading.k(Boolean.TRUE);
                return st.n_2.a;
            }

            public ShowLoadingOnStart() {
                super(1);
            }
        }
        // loading goes true through this callback and back to false through ClearLiveFlagTask kind
        // 0 below.
        ShowLoadingOnStart showLoading = new ShowLoadingOnStart();
        ScreenEventConsumer sc = new ScreenEventConsumer(showLoading, 19);
        cs.i_2 started = new cs.i_2<>(request, sc);
        ClearLiveFlagTask clearLoading = new ClearLiveFlagTask(this, 0);

        final class StartErrorHandler extends fu.l_2 implements eu.l_2 {
            @Override
            public final Object invoke(Object obj) {
                Throwable error = (Throwable) obj;
                fu.k_2.g(error, "it");
                // Only a bz.i_2 whose a equals 409 becomes AddressConflict. Every other error, of
                // any type, becomes AddressSaveFailed.
                if (error instanceof bz.i_2) {
                    if (((bz.i_2) error).a == 409) {
                        events.k(new AddressConflict());
                    } else {
                        events.k(new AddressSaveFailed());
                    }
                } else {
                    events.k(new AddressSaveFailed());
                }
                return st.n_2.a;
            }

            public StartErrorHandler() {
                super(1);
            }
        }
        final class StartSuccessHandler extends fu.l_2 implements eu.l_2 {
            @Override
            public final Object invoke(Object obj) {
                // The response body is ignored, and success is reported as AddressSaved alone.
                ex.f0_2 body = (ex.f0_2) obj;
                events.k(new AddressSaved());
                return st.n_2.a;
            }

            public StartSuccessHandler() {
                super(1);
            }
        }

        // Stored in the same field loadAddresses uses, replacing any earlier reference.
        as.f_2 subscription = (as.f_2) js.a_2.d(new cs.h_2<>(started, clearLoading), new StartErrorHandler(), new StartSuccessHandler(), 2);
        addressSubscription = subscription;
    }

    public final void loadAddresses() {
        ApiClient apiClient = ApiClient.INSTANCE;
        CoreApi coreApi = ApiClient.newApiService;
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        UserResponse user = SharedPrefUtil.getUser();
        Integer userId;
        int id;
        // Without a stored user or user id, the request is still sent with id 0.
        if (user != null && (userId = user.getUserId()) != null) {
            id = userId;
        } else {
            id = 0;
        }

        sr.h_2 request = coreApi
                .getAddressBook(id)
                .s(ns.a_2.c)
                .o(rr.a_2.a());

        final class ShowLoadingOnFetch extends fu.l_2 implements eu.l_2 {
            @Override
            public final Object invoke(Object obj) {
                tr.b_2 disposable = (tr.b_2) obj;
                loading.k(Boolean.TRUE);
                return st.n_2.a;
            }

            public ShowLoadingOnFetch() {
                super(1);
            }
        }
        ShowLoadingOnFetch showLoading = new ShowLoadingOnFetch();
        ActivityEventDispatcher se = new ActivityEventDispatcher(showLoading, 20);
        cs.i_2 started = new cs.i_2<>(request, se);
        // ClearStateTask kind 0 sets loading back to false, pairing the true set above.
        ClearStateTask clearLoading = new ClearStateTask(this, 0);

        final class FetchErrorHandler extends fu.l_2 implements eu.l_2 {
            @Override
            public final Object invoke(Object obj) {
                fu.k_2.g((Throwable) obj, "it");
                // On failure addresses keeps its previous contents, and only an AddressBookLoaded
                // event is emitted.
                events.k(new AddressBookLoaded(tt.r_2.a));
                return st.n_2.a;
            }

            public FetchErrorHandler() {
                super(1);
            }
        }
        final class FetchSuccessHandler extends fu.l_2 implements eu.l_2 {
            @Override
            public final Object invoke(Object obj) {
                AddressBookResponse response = (AddressBookResponse) obj;
                // Clearing first makes a reload replace the list instead of appending. Two loads
                // of 3 entries leave 3, not 6.
                addresses.clear();
                addresses.addAll(response.getAddressBooks());
                events.k(new AddressBookLoaded(response.getAddressBooks()));
                return st.n_2.a;
            }

            public FetchSuccessHandler() {
                super(1);
            }
        }

        as.f_2 subscription = (as.f_2) js.a_2.d(new cs.h_2<>(started, clearLoading), new FetchErrorHandler(), new FetchSuccessHandler(), 2);
        addressSubscription = subscription;
    }

    // True when no saved address has this name, ignoring case.
    public final boolean containsAddress(String str) {
        // An empty list returns true at once. Both sides are lowercased, so "Home" and "HOME"
        // match and the result is false.
        fu.k_2.g(str, "addressName");
        ArrayList<AddressBook> list = addresses;
        boolean isCollection = list instanceof Collection;
        boolean found = false;
        if (!isCollection || !list.isEmpty()) {
            Iterator<AddressBook> it = list.iterator();
            String name;
            String target;
            do {
                if (!it.hasNext()) {
                    return !found;
                }
                String str2 = it.next().getName();
                // Locale.ROOT keeps casing independent of the device language, for example Turkish
                // dotted and dotless i.
                Locale locale = Locale.ROOT;
                name = str2.toLowerCase(locale);
                fu.k_2.f(name, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                target = str.toLowerCase(locale);
                fu.k_2.f(target, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            } while (!fu.k_2.b(name, target));
            found = true;
        }
        return !found;
    }
}
