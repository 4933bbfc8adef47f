/*
 * Retrofit callback that updates the home fragment once a banner request finishes. On success it
 * hides the progress bar, keeps only public banners, sorts them by order, saves them with the
 * fragment's language code and passes them to the fragment. On failure it hides both the progress
 * bar and the banner pager. Both paths return early when the fragment has no activity or no view,
 * so they never look up views on a detached fragment.
 */
package app.dispatch4;

import android.view.View;
import android.widget.ProgressBar;

import app.model2.BannerResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;
import com.obderen.android.utils.HeightWrappingViewPager;
import com.google.common.collect.Collections2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// A Callback implementation that consumes a BannerResponse from the backend.
public final class BannerCallback
  implements Callback<BannerResponse> {

    /**
     * The fragment whose views and methods both callbacks use. It is held for the whole life of
     * the request.
     */
    public final HomeFragment fragment;

    public BannerCallback(HomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final Call<BannerResponse> call,
      final Response<BannerResponse> response) {

        // Both checks throw if Retrofit passes null, before any fragment access takes place.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // The fragment may have been unmounted by the time the callback fires.
        if (this.fragment.getActivity() == null) {
            return;
        }

        // The view check is needed as well as the activity check, because requireView below throws
        // when no view exists.
        if (this.fragment.getView() == null) {
            return;
        }

        final ProgressBar progressBanner = (ProgressBar) this.fragment
          .requireView().findViewById(R.id.progressBanner);
        progressBanner.setVisibility(View.GONE);

        BannerResponse body = response.body();
        // A null body or a null banner list becomes an empty list. An empty result is therefore
        // still saved and shown rather than skipped.
        List banners = body == null ? null : body.getBanners();
        if (banners == null) {
            banners = CollectionsKt.emptyList();
        }

        // Collections2.filter returns a live filtered view, so it is copied into an ArrayList and
        // then a mutable list before sorting.
        final Collection filteredCollection = Collections2.filter(banners,
          new PredicateAdapter(VisibleBannerPredicate.instance));
        final List visibleMutableBanners = CollectionsKt.toMutableList(
          new ArrayList<>(filteredCollection));
        // The comparator is built from BannerKeyComparator, so banners end up in ascending order
        // value. For example, orders 3, 1, 2 become 1, 2, 3.
        CollectionsKt.sortWith(visibleMutableBanners,
          new ComparatorAdapter(BannerKeyComparator.instance, 0));

        // The banners are saved before showBanners, so what is stored is the same filtered and
        // sorted list the fragment receives.
        SharedPrefs.INSTANCE.saveBanners(visibleMutableBanners,
          this.fragment.getLanguageCode());
        this.fragment.showBanners(visibleMutableBanners);
    }

    @Override
    public final void onFailure(final Call<BannerResponse> call, final Throwable t) {

        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        // The fragment may have been unmounted by the time the callback fires.
        if (this.fragment.getActivity() == null) {
            return;
        }

        if (this.fragment.getView() == null) {
            return;
        }

        final ProgressBar progressBanner = (ProgressBar) this.fragment
          .requireView().findViewById(R.id.progressBanner);
        progressBanner.setVisibility(View.GONE);

        t.printStackTrace();

        // On failure the whole banner pager is hidden, whereas a successful but empty response
        // still goes to showBanners.
        HeightWrappingViewPager bannerViewPager = (HeightWrappingViewPager) this
          .fragment.requireView().findViewById(R.id.bannerViewpager);
        bannerViewPager.setVisibility(View.GONE);

        this.fragment.getContext();
    }
}
