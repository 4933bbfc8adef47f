/*
 * Processes the configuration response. When the response lists active seasons, it saves the first
 * one as JSON, fetches that season's detail in the background and copies the agreement to the view
 * model; an empty list instead posts DisableShortcutMenuEvent(false). It then checks whether the
 * user has joined if no trade-mode data is saved, and otherwise posts a default InitMockDataResult
 * to productRefreshData.
 */
package app.torvelio;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;

import app.client.RxBus;
import app.event.DisableShortcutMenuEvent;

import java.util.List;

import json.GsonProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.account.models.TorveLioConfigData;
import app.account.models.TorveLioConfigResponse;
import app.account.models.TorveLioSeasonData;

public final class SeasonDataLoader extends Lambda<Unit> implements Function1<TorveLioConfigResponse, Unit> {
    public final TorveLioViewModel viewModel;

    @Override
    public final Unit invoke(final TorveLioConfigResponse torveLioConfigResponse) {
        final TorveLioConfigData configuration = torveLioConfigResponse.getConfiguration();
        if (configuration != null) {
            final TorveLioViewModel viewModel = this.viewModel;
            final List<TorveLioSeasonData> activeSeasons = configuration.getActiveSeasons();
            // A null season list does not count as empty: it takes the else branch, where the
            // second null check then skips it.
            final boolean noActiveSeasons = activeSeasons != null && activeSeasons.isEmpty();
            if (noActiveSeasons) {
                RxBus.bus.onNext(new DisableShortcutMenuEvent(false));
            }
            else {
                final List<TorveLioSeasonData> activeSeasons2 = configuration.getActiveSeasons();
                if (activeSeasons2 != null) {
                    // get(0) relies on the earlier non-empty check, which read the list through a
                    // separate getActiveSeasons() call.
                    final TorveLioSeasonData torveLioSeasonData = activeSeasons2.get(0);
                    if (torveLioSeasonData != null) {
                        SharedPrefUtil.putString("SAVE_ACTIVE_SEASON_DATA", GsonProvider.gson.toJson(torveLioSeasonData));
                        String seasonKey;
                        if ((seasonKey = torveLioSeasonData.getKey()) == null) {
                            // A season without a key is requested as "free".
                            seasonKey = "free";
                        }
                        // The request runs on the IO scheduler and delivers on the main thread.
                        // Errors go to SeasonDetailErrorHandler, completion does nothing, and each
                        // emitted value goes to MockSeasonDetailSaver.
                        io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(app.network2.ApiClient.mivaToService.getSeasonDetail(seasonKey).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), new SeasonDetailErrorHandler(viewModel), () -> kotlin.Unit.INSTANCE, MockSeasonDetailSaver.INSTANCE);
                        // The agreement is set right after subscribing, without waiting for the
                        // detail response.
                        viewModel.agreement = configuration.getAgreement();
                    }
                }
            }
        }
        // This step runs even when configuration is null, so every call ends in one of these two
        // branches.
        if (SharedPrefs.INSTANCE.getUserTradeModeData() == null) {
            this.viewModel.checkUserJoinedStatus();
        }
        else {
            this.viewModel.productRefreshData.postValue(new InitMockDataResult());
        }
        return Unit.INSTANCE;
    }

    public SeasonDataLoader(final TorveLioViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
