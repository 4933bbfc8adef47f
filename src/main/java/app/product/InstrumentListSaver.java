package app.product;

import com.obderen.android.core.data.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import st.n_2;

/**
 * Stateless shared instance. The same copied coin list is saved both as products and as national
 * currencies.
 */
public final class InstrumentListSaver extends fu.l_2 implements eu.l_2 {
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
        return n_2.a;
    }
}
