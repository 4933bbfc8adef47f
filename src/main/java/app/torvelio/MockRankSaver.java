/*
 * Stores rank data for mock trading as JSON in shared preferences under "MOCK_TRADE_RANK_DATA". It
 * then posts two UpdateMtuiEvent values on RxBus so that listeners refresh. The stateless
 * singleton serves as a success callback.
 */
package app.torvelio;

import com.obderen.android.core.data.SharedPrefUtil;

import app.client.RxBus;
import app.event.UpdateMtuiEvent;

import json.GsonProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.account.models.UserRankData;

public final class MockRankSaver extends Lambda<Unit> implements Function1<UserRankData, Unit> {
    public static final MockRankSaver INSTANCE;

    @Override
    public final Unit invoke(final UserRankData userRankData) {
        // Gson writes a null argument as the text "null", and that text is what gets stored.
        SharedPrefUtil.putString("MOCK_TRADE_RANK_DATA", GsonProvider.gson.toJson(userRankData));
        // Both events are posted after the data is saved, so listeners that read the preference
        // see the new value.
        RxBus.bus.onNext(new UpdateMtuiEvent(2));
        RxBus.bus.onNext(new UpdateMtuiEvent(3));
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new MockRankSaver();
    }

    public MockRankSaver() {
        super(1);
    }
}
