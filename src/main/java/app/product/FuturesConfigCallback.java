/*
 * Handles the product config response. On a non-null body it starts a follow-up config request,
 * whose result ConfigMergeHandler merges into this same config object. It then adds empty
 * "futures" entries to the location maps, saves the config, and launches FuturesConfigSuspend to
 * publish it on futuresConfigLiveData. The follow-up request is only subscribed here; its merge
 * runs later, on the main thread.
 */
package app.product;

import app.model2.LocationInstrument;
import app.model2.LocationInstrumentFilter;
import app.model2.ProductConfigResponse;

import app.network2.ConfigClient;

import com.obderen.android.core.data.SharedPrefs;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public final class FuturesConfigCallback implements Callback<ProductConfigResponse> {
    public final ProductViewModel viewModel;

    public FuturesConfigCallback(ProductViewModel productViewModel) {
        this.viewModel = productViewModel;
    }

    @Override
    public final void onFailure(Call<ProductConfigResponse> call, Throwable th) {
        // Failures are ignored.
    }

    @Override
    public final void onResponse(Call<ProductConfigResponse> call, Response<ProductConfigResponse> response) {
        ProductConfigResponse config = response.body();
        // A null body, which Retrofit gives for unsuccessful HTTP responses, skips everything,
        // including the follow-up request.
        if (config != null) {
            ProductViewModel productViewModel = this.viewModel;
            Single features = ConfigClient.configApi.getFmProductConfig().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
            Scheduler mainThread = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
            // Errors from the follow-up request are only printed; a success reaches
            // ConfigMergeHandler, which holds both config and the view model.
            SubscribersKt.subscribeBy(features.observeOn(mainThread), PrintStackTraceHandler.INSTANCE, new ConfigMergeHandler(config, productViewModel));
            // Add an empty "futures" entry to every location map.
            Map<String, LinkedList<Integer>> locationProduct = config.getLocationProduct();
            if (locationProduct != null) {
                locationProduct.put("futures", new LinkedList<>());
            }
            ArrayList arrayList = new ArrayList();
            // The futures location gets one filter labelled "USDT" with an empty instrument id
            // list.
            arrayList.add(new LocationInstrumentFilter("USDT", new ArrayList<Integer>()));
            Map<String, LocationInstrument> locationInstruments = config.getLocationInstruments();
            if (locationInstruments != null) {
                locationInstruments.put("futures", new LocationInstrument(arrayList));
            }
            Map<String, Integer[]> locationInstrumentsUpdate = config.getLocationInstrumentsUpdate();
            if (locationInstrumentsUpdate != null) {
                // A map that is null on the response is left alone, so the placeholder only
                // appears in maps the body supplied.
                locationInstrumentsUpdate.put("futures", new Integer[0]);
            }
            // Saved here with the placeholders in place; ConfigMergeHandler saves the same object
            // again after merging.
            SharedPrefs.INSTANCE.saveProductConfig(config);
            BuildersKt.launch(ViewModelKt.getViewModelScope(productViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FuturesConfigSuspend(productViewModel, config, null));
        }
    }
}
