package app.trade.ui;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the same layout and listener pair as TabLayoutSelectAction until d() runs.
 */
public final class RefreshTabsAction extends fu.l_2 implements eu.a_2 {
    public final TabLayout layout;
    public final TabSelectionListener listener;

    public RefreshTabsAction(TabLayout tabLayout, TabSelectionListener tabSelectionListener) {
        super(0);
        this.layout = tabLayout;
        this.listener = tabSelectionListener;
    }

    @Override
    public final Object d() {
        this.layout.m(this.listener);
        return st.n_2.a;
    }
}
