/*
 * Success handler for loadProducts: it copies the received list into an ArrayList and passes that
 * one copy to both saveProducts and saveNationalCurrencies. A single INSTANCE is shared because
 * the handler holds no state.
 */
package app.product;

import com.obderen.android.core.data.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class InstrumentListSaver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final InstrumentListSaver INSTANCE = new InstrumentListSaver();

    public InstrumentListSaver() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        ArrayList arrayList = new ArrayList(list);
        SharedPrefs.INSTANCE.saveProducts(arrayList);
        SharedPrefs.INSTANCE.saveNationalCurrencies(arrayList);
        return Unit.INSTANCE;
    }
}
