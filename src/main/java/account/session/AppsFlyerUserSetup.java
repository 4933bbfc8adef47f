/*
 * Runs when the product config arrives. It sets the AppsFlyer customer user id from the stored
 * user id, adds placeholder "futures" entries to the response's three location maps, saves the
 * response and then requests the futures product config. That request runs on the io scheduler and
 * reports on the main thread: failures go to BalanceLoadErrorHandler and the result goes to
 * ReloadDataSuccess. The same response object is handed to ReloadDataSuccess, which merges the
 * futures entries into it and saves it again.
 */
package account.session;

import android.content.Context;

import app.model2.LocationInstrument;
import app.model2.LocationInstrumentFilter;
import app.model2.ProductConfigResponse;
import app.network2.ConfigClient;

import com.appsflyer.AppsFlyerLib;
import com.obderen.android.core.data.SharedPrefs;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppsFlyerUserSetup extends Lambda<Unit> implements Function1<ProductConfigResponse, Unit> {
    public final Context context;
    public final boolean forceReload;
    public final UserSessionViewModel viewModel;

    public AppsFlyerUserSetup(UserSessionViewModel userSessionViewModel, Context context, boolean forceReload) {
        super(1);
        this.viewModel = userSessionViewModel;
        this.context = context;
        this.forceReload = forceReload;
    }

    @Override
    public final Unit invoke(ProductConfigResponse productConfigResponse) {
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        String userId = String.valueOf(sharedPrefs.getUserId());
        if (userId != null) {
            // Later AppsFlyer events are tied to this customer id.
            AppsFlyerLib.getInstance().setCustomerUserId(userId);
        } else {
            AppsFlyerLib.getInstance().setCustomerUserId("");
        }
        // A null response throws here, before any map is read.
        Intrinsics.checkNotNullExpressionValue(productConfigResponse, "it");
        // Add empty "futures" entries before the configuration is stored
        Map<String, LinkedList<Integer>> locationProduct = productConfigResponse.getLocationProduct();
        if (locationProduct != null) {
            // Overwrites any "futures" key the server sent with an empty list; a null map stays
            // null and gets no entry.
            locationProduct.put("futures", new LinkedList<>());
        }
        ArrayList filters = new ArrayList<>();
        // The placeholder instrument has one filter, "USDT", with an empty id list.
        filters.add(new LocationInstrumentFilter("USDT", new ArrayList<Integer>()));
        Map<String, LocationInstrument> locationInstruments = productConfigResponse.getLocationInstruments();
        if (locationInstruments != null) {
            locationInstruments.put("futures", new LocationInstrument(filters));
        }
        Map<String, Integer[]> locationInstrumentsUpdate = productConfigResponse.getLocationInstrumentsUpdate();
        if (locationInstrumentsUpdate != null) {
            // A zero-length array rather than null.
            locationInstrumentsUpdate.put("futures", new Integer[0]);
        }
        // Saved before the futures request starts, so the stored config holds these placeholders
        // even when that request fails.
        sharedPrefs.saveProductConfig(productConfigResponse);
        UserSessionViewModel userSessionViewModel = this.viewModel;
        Context context = this.context;
        boolean forceReload = this.forceReload;
        io.reactivex.rxjava3.core.Single futuresConfig = ConfigClient.configApi.getFmProductConfig().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        io.reactivex.rxjava3.core.Scheduler mainThread = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
        // One forceReload flag decides two things: whether a failure shows a dialog, and whether
        // success notifies sessionState instead of reloadResult. This response becomes the productConfig
        // that gets merged into.
        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(futuresConfig.observeOn(mainThread), new BalanceLoadErrorHandler(forceReload, userSessionViewModel, context), new ReloadDataSuccess(productConfigResponse, userSessionViewModel, forceReload));
        return Unit.INSTANCE;
    }
}
