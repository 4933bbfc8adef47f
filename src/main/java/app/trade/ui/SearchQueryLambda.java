/*
 * One-argument callback that forwards each search string to SelectCoinDialog.filterCoins and
 * returns Unit. A null string fails the not-null check before any filtering.
 */
package app.trade.ui;

public final class SearchQueryLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SelectCoinDialog dialog;

    public SearchQueryLambda(SelectCoinDialog selectCoinDialog) {
        super(1);
        this.dialog = selectCoinDialog;
    }

    @Override
    public final Object invoke(Object input) {
        String query = (String) input;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "it");
        SelectCoinDialog selectCoinDialog = this.dialog;
        selectCoinDialog.filterCoins(query);
        return kotlin.Unit.INSTANCE;
    }
}
