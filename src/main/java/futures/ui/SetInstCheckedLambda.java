/*
 * Callback with two arguments that saves an instrument's favourite flag through the fragment's
 * trade view model, keyed by the instrument's symbol.
 */
package futures.ui;

import app.model2.InstrumentBinance;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SetInstCheckedLambda extends Lambda<Unit> implements Function2<InstrumentBinance, Boolean, Unit> {
    public final FuturesFragment fragment;

    public SetInstCheckedLambda(FuturesFragment futuresFragment) {
        super(2);
        this.fragment = futuresFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(InstrumentBinance instrumentBinance, Boolean bool) {
        InstrumentBinance instrumentBinance2 = instrumentBinance;
        boolean booleanValue = bool.booleanValue();
        FuturesFragment futuresFragment = this.fragment;
        // A null instrument throws when its symbol is read, and a null flag throws when it is
        // unboxed.
        futuresFragment.getTradeViewModel().saveFavoriteInstrument(instrumentBinance2.getSymbol(), booleanValue);
        return Unit.INSTANCE;
    }
}
