/*
 * Retrofit callback for the dashboard banner fragment's banner request. Either outcome hides the
 * progress indicator, and a failure also hides the banner pager. A response whose body reports a
 * true result is filtered to private banners, sorted by order number, cached in shared preferences
 * under the dashboard's language code and then shown. Both methods require the fragment's binding
 * to be set and throw an uninitialized-property exception otherwise.
 */
package dashboard;

import android.view.View;

import app.instrument.market.PredicateAdapter;

import app.model2.BannerResponse;

import com.obderen.android.databinding.FragmentDashboardBannerBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.obderen.android.core.data.SharedPrefs;
import com.google.common.collect.Collections2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;


public final class ProductsCallback implements Callback<BannerResponse> {
    public final DashboardBannerFragment fragment;

    public ProductsCallback(DashboardBannerFragment dashboardBannerFragment) {
        this.fragment = dashboardBannerFragment;
    }

    @Override
    public final void onFailure(Call<BannerResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call"); Intrinsics.checkNotNullParameter(t, "t");
        FragmentDashboardBannerBinding containerBinding = this.fragment.binding;
        if (containerBinding != null) {
            containerBinding.progressBanner.setVisibility(View.GONE);
            // The binding is read again before the pager is hidden, so it is checked a second
            // time.
            FragmentDashboardBannerBinding currentBinding = this.fragment.binding;
            if (currentBinding != null) {
                currentBinding.bannerViewpager.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        FragmentDashboardBannerBinding containerBinding = this.fragment.binding;
        if (containerBinding != null) {
            containerBinding.progressBanner.setVisibility(View.GONE);
            // A null body or a false result flag leaves the banners untouched and does not update
            // the cache. The progress bar is already hidden at this point.
            if (response.body() != null) {
                Object body = response.body();
                Intrinsics.checkNotNull(body);
                if (((BannerResponse) body).getResult()) {
                    Object currentBody = response.body();
                    Intrinsics.checkNotNull(currentBody);
                    // Keeps only banners for which ValidModelFilter returns true, meaning non-null
                    // banners marked private. They are copied into a mutable list so they can be
                    // sorted in place.
                    ArrayList arrayList = new ArrayList(Collections2.filter(((BannerResponse) currentBody).getBanners(), new PredicateAdapter(ValidModelFilter.INSTANCE, 1)));
                    Collections.sort(arrayList, new app.instrument.market.FunctionComparator(ModelComparator.INSTANCE));
                    // The sorted list is saved before it is shown and is keyed by the current
                    // language code.
                    SharedPrefs.INSTANCE.saveList(arrayList, this.fragment.getDashboard().getLanguageCode());
                    this.fragment.showBanners(arrayList);
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
