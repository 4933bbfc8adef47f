package account.session;


import android.util.Log;

import app.account.model.Product;
import app.activities.DisposableViewModel;
import app.model2.LocationInstrument;
import app.model2.ProductConfigResponse;
import app.network2.AlphaPointClient;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.utils.GeneralHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Handles the futures config. It merges it into the earlier product config (productConfig), stores the
 * result, picks a default product, starts the payment-methods load and reports completion.
 */
public final class ReloadDataSuccess extends Lambda<Unit> implements Function1<ProductConfigResponse, Unit> {
    public final ProductConfigResponse productConfig;
    public final boolean notifyOnFinish;
    public final UserSessionViewModel viewModel;

    public ReloadDataSuccess(ProductConfigResponse productConfigResponse, UserSessionViewModel userSessionViewModel, boolean notifyOnFinish) {
        super(1);
        this.productConfig = productConfigResponse;
        this.viewModel = userSessionViewModel;
        this.notifyOnFinish = notifyOnFinish;
    }

    @Override
    public final Unit invoke(ProductConfigResponse productConfigResponse) {
        Product product;
        Map map = productConfigResponse.getLocationProduct();
        if (map == null) {
            map = MapsKt.emptyMap();
        }
        Map map2 = productConfigResponse.getLocationInstruments();
        if (map2 == null) {
            map2 = MapsKt.emptyMap();
        }
        Map map3 = productConfigResponse.getLocationInstrumentsUpdate();
        if (map3 == null) {
            map3 = MapsKt.emptyMap();
        }
        // Merge the newly loaded entries into the stored configuration
        ProductConfigResponse productConfigResponse2 = this.productConfig;
        // Response entries overwrite same-key entries in productConfig. If a map is null in productConfig, it
        // stays null and that map's response entries are dropped.
        Map<String, LinkedList<Integer>> locationProduct = productConfigResponse2.getLocationProduct();
        if (locationProduct != null) {
            locationProduct.putAll(map);
        }
        Map<String, LocationInstrument> locationInstruments = productConfigResponse2.getLocationInstruments();
        if (locationInstruments != null) {
            locationInstruments.putAll(map2);
        }
        Map<String, Integer[]> locationInstrumentsUpdate = productConfigResponse2.getLocationInstrumentsUpdate();
        if (locationInstrumentsUpdate != null) {
            locationInstrumentsUpdate.putAll(map3);
        }
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        // Stored after the merge, so the saved config includes the futures entries.
        sharedPrefs.saveProductConfig(this.productConfig);
        DisposableViewModel viewModel = this.viewModel;
        // The default product is recomputed only when products are stored; otherwise the earlier
        // default is kept.
        // SharedPrefs.getProducts gives an empty list (not null) when no products are stored.
        if (!sharedPrefs.getProducts().isEmpty()) {
            ArrayList<Product> products = sharedPrefs.getProducts();
            if (products != null) {
                // The GL flavour looks for "USD" and the others look for "THB". The first match
                // wins; with no match, the first product in the list is used.
                if (GeneralHelper.INSTANCE.isGlFlavor()) {
                    Iterator<Product> it = products.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            product = null;
                            break;
                        } else {
                            product = it.next();
                            if (kotlin.text.StringsKt.equals(product.getProduct(), "USD", true)) {
                                break;
                            }
                        }
                    }
                    if (product == null) {
                        product = products.get(0);
                    }
                } else {
                    Iterator<Product> it2 = products.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            product = null;
                            break;
                        } else {
                            product = it2.next();
                            if (kotlin.text.StringsKt.equals(product.getProduct(), "THB", true)) {
                                break;
                            }
                        }
                    }
                    if (product == null) {
                        product = products.get(0);
                    }
                }
            } else {
                product = null;
            }
            sharedPrefs.setDefaultProduct(product);
        }
        // Payment methods load on their own, held in the view model's disposables. Their outcome
        // does not change the result reported below. Their list is stored as the instruments, so it
        // is the instruments fetch (getPaymentMethods is the deposit tickets: a log-in emptied the pairs).
        io.reactivex.rxjava3.core.Observable paymentMethods = AlphaPointClient.INSTANCE.getTransactions().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(paymentMethods, e -> { Log.e("getPaymentMethods", String.valueOf(e)); return Unit.INSTANCE; }, () -> Unit.INSTANCE, list -> { SharedPrefs.INSTANCE.saveInstruments(new ArrayList<>((java.util.List) list)); return Unit.INSTANCE; }), viewModel.disposables);
        // With notifyOnFinish, a FutureTradingViewModel goes to sessionState and reloadResult is
        // left unchanged. Otherwise reloadResult gets a success with no message.
        if (this.notifyOnFinish) {
            this.viewModel.sessionState.postValue(session.SessionReady.INSTANCE);
            return Unit.INSTANCE;
        }
        Log.e("test clear cache", "reload success");
        this.viewModel.reloadResult.postValue(new ReloadInitUserResult(true, null));
        return Unit.INSTANCE;
    }
}
