/*
 * Singleton onNext callback for loadInitialUnit. It serializes the received InitialUnitData with
 * the shared Gson instance and stores the JSON under MOCK_TRADE_INITIAL_UNIT_DATA, replacing any
 * earlier value.
 */
package app.torvelio;

import com.obderen.android.core.data.SharedPrefUtil;

import app.account.models.InitialUnitData;
import json.GsonProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InitialUnitSaver extends Lambda implements Function1 {
    public static final InitialUnitSaver instance;

    static {
        InitialUnitSaver initialUnitSaver = new InitialUnitSaver();
        instance = initialUnitSaver;
    }

    @Override
    public final Object invoke(Object o) {
        // The cast throws ClassCastException if anything other than InitialUnitData is passed in.
        InitialUnitData initialUnitData = (InitialUnitData) o;
        SharedPrefUtil.putString("MOCK_TRADE_INITIAL_UNIT_DATA", GsonProvider.gson.toJson(initialUnitData));
        return Unit.INSTANCE;
    }

    public InitialUnitSaver() {
        super(1);
    }
}
