/*
 * Answers a staking-products request by emitting a product list on the subject ActivitiesViewModel
 * held when this callback was built. A successful reply is saved as history and then emitted. A
 * false result, a missing body or a transport error emits the saved history instead. When filterId
 * is set, the success and false-result paths keep only products whose getProductId1 equals it.
 */
package app.activities;

import com.obderen.android.core.data.SharedPrefUtil;

import app.staking.AvailedProduct;
import app.staking.AvailedResponse;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public final class FilteredProductCallback implements Callback<AvailedResponse> {

    /**
     * Null means no filtering; a value selects products by getProductId1.
     */
    public final Integer filterId;
    public final ActivitiesViewModel owner;
    /** The subject of the load that made this request, so a late reply cannot reach a newer load. */
    private final io.reactivex.rxjava3.subjects.PublishSubject<List<AvailedProduct>> subject0;

    public FilteredProductCallback(Integer num, ActivitiesViewModel activitiesViewModel) {
        this.filterId = num;
        this.owner = activitiesViewModel;
        // Captured once, so if stakingProductsSubject is null at construction, nothing is ever
        // emitted, even if the field is set later.
        this.subject0 = activitiesViewModel.stakingProductsSubject;
    }

    @Override
    public void onResponse(Call<AvailedResponse> call, Response<AvailedResponse> response) {
        io.reactivex.rxjava3.subjects.PublishSubject<List<AvailedProduct>> subject;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        AvailedResponse availedResponse = response.body();
        if (availedResponse != null) {
            Integer num = this.filterId;
            if (availedResponse.getResult()) {
                List<AvailedProduct> data = availedResponse.getData();
                // Saved before filtering, so the stored history holds every product in the reply,
                // not only the filtered ones.
                SharedPrefUtil.INSTANCE.saveHistoryStakingProducts(data);
                if (num != null) {
                    io.reactivex.rxjava3.subjects.PublishSubject<List<AvailedProduct>> subject2 = this.subject0;
                    if (subject2 != null) {
                        ArrayList arrayList = new ArrayList();
                        for (AvailedProduct availedProduct : data) {
                            // areEqual compares with equals, so boxed ids match by value even
                            // above the Integer cache, for example 1000 and 1000. With filterId 3
                            // and product ids 3, 5, 3, the list holds the two products with id 3.
                            if (Intrinsics.areEqual(availedProduct.getProductId1(), num)) {
                                arrayList.add(availedProduct);
                            }
                        }
                        subject2.onNext(arrayList);
                        return;
                    }
                    return;
                }
                io.reactivex.rxjava3.subjects.PublishSubject<List<AvailedProduct>> subject3 = this.subject0;
                if (subject3 != null) {
                    subject3.onNext(data);
                    return;
                }
                return;
            }
            // A false result falls back to the saved history, filtered the same way as fresh data.
            if (num != null) {
                io.reactivex.rxjava3.subjects.PublishSubject<List<AvailedProduct>> subject4 = this.subject0;
                if (subject4 != null) {
                    SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                    ArrayList arrayList2 = new ArrayList();
                    for (AvailedProduct availedProduct2 : SharedPrefUtil.getHistoryStakingProducts()) {
                        if (Intrinsics.areEqual(availedProduct2.getProductId1(), num)) {
                            arrayList2.add(availedProduct2);
                        }
                    }
                    subject4.onNext(arrayList2);
                    return;
                }
                return;
            }
            subject = this.subject0;
            if (subject != null) {
                SharedPrefUtil sharedPrefUtil2 = SharedPrefUtil.INSTANCE;
                subject.onNext(SharedPrefUtil.getHistoryStakingProducts());
                return;
            }
            return;
        }
        // A missing body, such as from a non-2xx reply, emits the whole saved history without
        // filtering.
        subject = this.subject0;
        if (subject != null) {
            SharedPrefUtil sharedPrefUtil3 = SharedPrefUtil.INSTANCE;
            subject.onNext(SharedPrefUtil.getHistoryStakingProducts());
        }
    }

    @Override
    public void onFailure(Call<AvailedResponse> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        // A transport error emits the saved history in full, so subscribers get a list and not an
        // error.
        io.reactivex.rxjava3.subjects.PublishSubject<List<AvailedProduct>> subject = this.subject0;
        if (subject != null) {
            SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
            subject.onNext(SharedPrefUtil.getHistoryStakingProducts());
        }
    }
}
