/*
 * Text callback that checks the query is non-null and passes it to the coin-selection dialog's
 * filterCoins, returning Unit.
 */
package app.trade.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextInputHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final SelectCoinDialog dialog;

    public TextInputHandler(SelectCoinDialog selectCoinDialog2) {
        super(1);
        this.dialog = selectCoinDialog2;
    }

    @Override
    public Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.dialog.filterCoins(it);
        return Unit.INSTANCE;
    }
}
