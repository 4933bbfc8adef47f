package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.account.model.OpenOrder;
import app.activities.DisposableViewModel;
import app.asset.credit.AssetRepository;
import app.dispatch4.ActivityEventConsumer2;
import app.dispatch4.ScreenEventConsumer;
import app.instrument.market.PortfolioViewModel;
import app.network2.AlphaPointClient;

import com.obderen.android.core.data.SharedPrefs;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import kotlin.Unit;

public final class AssetsViewModel extends DisposableViewModel {
    /**
     * The same holder instance the repository exposes, so anything published here reaches the
     * repository's observers too.
     */
    public final MutableLiveData<List<OpenOrder>> assets;

    public AssetsViewModel(PortfolioViewModel portfolioViewModel, AssetRepository assetRepository) {
        this.assets = assetRepository.assetsLiveData;
    }

    public final void loadAssets() {
        // Loaded data goes to AssetsLoader and any error goes to ThrowableLogger. The open orders (the
        // assets are List<OpenOrder>, stored as the open orders); getTransactions is the instruments call.
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(AlphaPointClient.INSTANCE.getOpenOrders().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ScreenEventConsumer(new AssetsLoader(), 7), new ActivityEventConsumer2(ThrowableLogger.INSTANCE, 8), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), disposables);
    }

    // Publishes the loaded assets and stores them in the shared preferences.
    public final class AssetsLoader extends Lambda<Unit> implements Function1<List, Unit> {
        public AssetsLoader() {
            super(1);
        }

        @Override
        public final Unit invoke(List list) {
            // Observers receive the list before it is written to shared preferences.
            AssetsViewModel.this.assets.postValue(list);
            SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(list, "it");
            sharedPrefs.saveAssets(list);
            return Unit.INSTANCE;
        }
    }
}
