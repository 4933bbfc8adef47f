package app.trade.ui;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the tab layout and the shared selection listener until d() runs; nothing is done at
 * construction.
 */
public final class TabLayoutSelectAction extends fu.l_2 implements eu.a_2 {
    public final TabLayout layout;
    public final TabSelectionListener listener;

    public TabLayoutSelectAction(TabLayout tabLayout, TabSelectionListener tabSelectionListener) {
        super(0);
        this.layout = tabLayout;
        this.listener = tabSelectionListener;
    }

    @Override
    public final Object d() {
        this.layout.a(this.listener);
        return st.n_2.a;
    }
}
