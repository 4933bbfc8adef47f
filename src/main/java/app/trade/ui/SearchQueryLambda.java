package app.trade.ui;

public final class SearchQueryLambda extends fu.l_2 implements eu.l_2 {
    public final SelectCoinDialog dialog;

    public SearchQueryLambda(SelectCoinDialog selectCoinDialog) {
        super(1);
        this.dialog = selectCoinDialog;
    }

    @Override
    public final Object invoke(Object input) {
        String query = (String) input;
        fu.k_2.g(query, "it");
        SelectCoinDialog selectCoinDialog = this.dialog;
        lu.j_2<Object>[] properties = SelectCoinDialog.delegates;
        // Every query, the empty one included, goes straight to filterCoins; nothing is trimmed or
        // delayed here.
        selectCoinDialog.filterCoins(query);
        return st.n_2.a;
    }
}
