/*
 * No-argument action that dismisses the SelectCoinDialog given at construction; it does nothing
 * else and returns Unit.
 */
package app.trade.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAction2 extends Lambda<Unit> implements Function0<Unit> {
    public final SelectCoinDialog dialog;

    public DismissAction2(SelectCoinDialog selectCoinDialog2) {
        super(0);
        this.dialog = selectCoinDialog2;
    }

    @Override
    public Unit invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
