/*
 * Success handler for refreshInstruments. With refresh false, it stores the fetched instruments
 * and posts them to instrumentsLiveData. With refresh true, it stores the full list under the ALL
 * keys and filters it by the product config's location filters. It then stores the filtered result
 * under the selected-list keys, selects its first instrument, and hands the result to a
 * TaskRunnable on the main looper 300 ms later.
 */
package app.product;

import android.os.Handler;
import android.os.Looper;

import app.account.model.Instrument;

import app.dispatch5.TaskRunnable;

import app.model2.LocationInstrument;
import app.model2.LocationInstrumentFilter;
import app.model2.ProductConfigResponse;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import json.GsonProvider;

import kotlin.Unit;

public final class InstrumentsSaver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Taken from the argument of refreshInstruments and fixed for the life of this handler.
     */
    public final boolean refresh;
    public final ProductViewModel viewModel;

    public InstrumentsSaver(boolean refresh, ProductViewModel productViewModel) {
        super(1);
        this.refresh = refresh;
        this.viewModel = productViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        List<Instrument> list = (List) obj;
        if (this.refresh) {
            ProductViewModel productViewModel = this.viewModel;
            ArrayList arrayList = new ArrayList(list);
            try {
                ProductConfigResponse productConfig = SharedPrefs.INSTANCE.getProductConfig();
                // Location key: "fm" when isTorveLioState is TRUE, otherwise the region code. A
                // null state counts as not TRUE, because areEqual compares against Boolean.TRUE.
                String str = kotlin.jvm.internal.Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), Boolean.TRUE) ? "fm" : SharedPrefUtil.getRegionCode();
                ArrayList arrayList2 = new ArrayList();
                String json = GsonProvider.gson.toJson(arrayList);
                // The unfiltered list is written before any config check, so
                // SHARED_INSTRUMENTS_ALL is updated even when filtering is skipped below.
                SharedPrefUtil.putStringCommit("SHARED_INSTRUMENTS_ALL", json);
                if (kotlin.jvm.internal.Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), Boolean.TRUE)) {
                    SharedPrefUtil.putStringCommit("SHARED_MOCK_INSTRUMENTS_ALL", json);
                } else {
                    SharedPrefUtil.putStringCommit("SHARED_LIVE_INSTRUMENTS_ALL", json); // put back on leaving the simulator (ClickHandler2)
                }
                // If the config, its location map, the entry for this key or its filters are null,
                // filtering is skipped: SHARED_INSTRUMENTS keeps its old value and no instrument
                // is selected.
                if (productConfig != null) {
                    Map<String, LocationInstrument> locationInstruments = productConfig.getLocationInstruments();
                    if (locationInstruments != null) {
                        LocationInstrument locationInstrument = locationInstruments.get(str);
                        if (locationInstrument != null) {
                            ArrayList<LocationInstrumentFilter> filters = locationInstrument.getFilters();
                            if (filters != null) {
                                // Keep only the instruments the location's filters list, in filter order.
                                for (LocationInstrumentFilter locationInstrumentFilter : filters) {
                                    Iterable<? extends Number> instruments = locationInstrumentFilter.getInstruments();
                                    if (instruments != null) {
                                        for (Number number : instruments) {
                                            int instrumentId = number.intValue();
                                            // Linear search for the first instrument with this id;
                                            // ids with no match are skipped, and repeated ids are
                                            // added again. Example: filters [5, 2] and [2, 9] over
                                            // fetched ids {2, 5} give 5, 2, 2.
                                            Iterator it = arrayList.iterator();
                                            while (true) {
                                                if (!it.hasNext()) {
                                                    // obj is reused as the search result, with null
                                                    // meaning not found.
                                                    obj = null;
                                                    break;
                                                }
                                                obj = it.next();
                                                if (((Instrument) obj).getInstrumentId() == instrumentId) {
                                                    break;
                                                }
                                            }
                                            Instrument instrument = (Instrument) obj;
                                            if (instrument != null) {
                                                arrayList2.add(instrument);
                                            }
                                        }
                                    }
                                }
                                String json2 = GsonProvider.gson.toJson(arrayList2);
                                SharedPrefUtil.putStringCommit("SHARED_INSTRUMENTS", json2);
                                if (kotlin.jvm.internal.Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), Boolean.TRUE)) {
                                    SharedPrefUtil.putStringCommit("SHARED_MOCK_INSTRUMENTS", json2);
                                } else {
                                    SharedPrefUtil.putStringCommit("SHARED_LIVE_INSTRUMENTS", json2);
                                }
                                // An empty result leaves the previously selected instrument in
                                // place.
                                if (!arrayList2.isEmpty()) {
                                    SharedPrefs.INSTANCE.setSelectedInstrument((Instrument) kotlin.collections.CollectionsKt.first(arrayList2));
                                }
                                // Posting to the main looper means this runs on the main thread
                                // whatever thread the fetch delivers on; the delay is 300
                                // milliseconds.
                                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(productViewModel, arrayList2, 1), 300L);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in the refresh path is printed and ends that path, so the writes
                // after the failing step do not happen.
                e.printStackTrace();
            }
        } else {
            SharedPrefs.INSTANCE.saveInstruments(new ArrayList(list));
            // postValue is used because this handler may run off the main thread; the posted list
            // is read back from SharedPrefs.
            this.viewModel.instrumentsLiveData.postValue(new InstrumentsLoaded(SharedPrefs.INSTANCE.getInstruments()));
        }
        return Unit.INSTANCE;
    }
}
