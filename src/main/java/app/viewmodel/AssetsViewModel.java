package app.viewmodel;

import androidx.lifecycle.x_2;

import app.account.model.OpenOrder;
import app.activities.DisposableViewModel;
import app.asset.credit.AssetRepository;
import app.dispatch4.ActivityEventConsumer2;
import app.dispatch4.ScreenEventConsumer;
import app.instrument.market.PortfolioViewModel;
import app.network2.AlphaPointClient;

import com.obderen.android.core.data.SharedPrefs;

import eu.Function1;

import fu.Intrinsics;
import fu.Lambda;

import java.util.List;

import rr.AndroidSchedulers;
import st.Unit;

public final class AssetsViewModel extends DisposableViewModel {
    /**
     * The same holder instance the repository exposes, so anything published here reaches the
     * repository's observers too.
     */
    public final x_2<List<OpenOrder>> assets;

    public AssetsViewModel(PortfolioViewModel portfolioViewModel, AssetRepository assetRepository) {
        this.assets = assetRepository.assetsLiveData;
    }

    public final void loadAssets() {
        // Loaded data goes to AssetsLoader and any error goes to ThrowableLogger.
        pa.b_2.f(AlphaPointClient.INSTANCE.getTransactions().s(ns.a_2.c).o(AndroidSchedulers.a()).q(new ScreenEventConsumer(new AssetsLoader(), 7), new ActivityEventConsumer2(ThrowableLogger.INSTANCE, 8), yr.a_2.c), disposables);
    }

    // Publishes the loaded assets and stores them in the shared preferences.
    public final class AssetsLoader extends Lambda implements Function1 {
        public AssetsLoader() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            List list = (List) o;
            // Observers receive the list before it is written to shared preferences.
            AssetsViewModel.this.assets.k(list);
            SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
            Intrinsics.f(list, "it");
            sharedPrefs.saveAssets(list);
            return Unit.a;
        }
    }
}
