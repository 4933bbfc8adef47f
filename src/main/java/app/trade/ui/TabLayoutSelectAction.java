/*
 * Deferred action that attaches the given listener to the tab strip when invoked, so that
 * selecting a tab moves the trade pager. It returns Unit.
 */
package app.trade.ui;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutSelectAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final TabLayout layout;
    public final TabSelectionListener listener;

    public TabLayoutSelectAction(TabLayout tabLayout, TabSelectionListener tabSelectionListener) {
        super(0);
        this.layout = tabLayout;
        this.listener = tabSelectionListener;
    }

    @Override
    public final kotlin.Unit invoke() {
        this.layout.addOnTabSelectedListener(this.listener);
        return kotlin.Unit.INSTANCE;
    }
}
