/*
 * Runs when the second config request started by FuturesConfigCallback succeeds, and merges the
 * fetched location maps into the config that callback captured. The merged config is written to
 * SharedPrefs. It is then handed to a coroutine on the view model's scope, which posts it to
 * futuresConfigLiveData. Both fields are fixed at construction, so every invocation updates the
 * same config object.
 */
package app.product;

import app.model2.ProductConfigResponse;

import com.obderen.android.core.data.SharedPrefs;

import java.util.Map;

import kotlin.Unit;

public final class ConfigMergeHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ProductConfigResponse config;
    public final ProductViewModel viewModel;

    public ConfigMergeHandler(ProductConfigResponse productConfigResponse, ProductViewModel productViewModel) {
        super(1);
        this.config = productConfigResponse;
        this.viewModel = productViewModel;
    }

    // Merges the fetched config's location maps into the captured config.
    @Override
    public final Object invoke(Object obj) {
        // Incoming null maps are swapped for MapsKt.emptyMap() so putAll below never receives null.
        ProductConfigResponse productConfigResponse = (ProductConfigResponse) obj;
        Map locationProduct = productConfigResponse.getLocationProduct();
        if (locationProduct == null) {
            locationProduct = kotlin.collections.MapsKt.emptyMap();
        }
        Map locationInstruments = productConfigResponse.getLocationInstruments();
        if (locationInstruments == null) {
            locationInstruments = kotlin.collections.MapsKt.emptyMap();
        }
        Map locationInstrumentsUpdate = productConfigResponse.getLocationInstrumentsUpdate();
        if (locationInstrumentsUpdate == null) {
            locationInstrumentsUpdate = kotlin.collections.MapsKt.emptyMap();
        }
        // Only maps the captured config already has are updated; a null map there stays null and
        // its fetched entries are dropped. With putAll the fetched value wins on a shared key: if
        // both maps hold "futures", the captured entry is replaced by the fetched one.
        Map locationProduct2 = this.config.getLocationProduct();
        if (locationProduct2 != null) {
            locationProduct2.putAll(locationProduct);
        }
        Map locationInstruments2 = this.config.getLocationInstruments();
        if (locationInstruments2 != null) {
            locationInstruments2.putAll(locationInstruments);
        }
        Map locationInstrumentsUpdate2 = this.config.getLocationInstrumentsUpdate();
        if (locationInstrumentsUpdate2 != null) {
            locationInstrumentsUpdate2.putAll(locationInstrumentsUpdate);
        }
        // The save happens before the launch, so the stored copy already holds the merged maps by
        // the time the coroutine posts it.
        SharedPrefs.INSTANCE.saveProductConfig(this.config);
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MockConfigSuspend(this.viewModel, this.config, null));
        return Unit.INSTANCE;
    }
}
