/*
 * Deferred action that detaches the given listener from the tab strip when invoked and returns
 * Unit. With the same pair of objects, it undoes what TabLayoutSelectAction does.
 */
package app.trade.ui;

import com.google.android.material.tabs.TabLayout;

public final class RefreshTabsAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final TabLayout layout;
    public final TabSelectionListener listener;

    public RefreshTabsAction(TabLayout tabLayout, TabSelectionListener tabSelectionListener) {
        super(0);
        this.layout = tabLayout;
        this.listener = tabSelectionListener;
    }

    @Override
    public final kotlin.Unit invoke() {
        this.layout.removeOnTabSelectedListener(this.listener);
        return kotlin.Unit.INSTANCE;
    }
}
