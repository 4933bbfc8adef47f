/*
 * A no-argument callback that passes its menu item to the adapter's item-click handler only when
 * the item is clickable, not featured and not busy, and always returns Unit.
 */
package app.menu;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MenuItemAction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public final MenuItem item;
    public final MenuAdapter callback;

    public MenuItemAction(MenuItem item, MenuAdapter adapter) {
        super(0);
        this.item = item;
        this.callback = adapter;
    }

    @Override
    public final Unit invoke() {
        MenuItem it = this.item;
        if (!it.featured && !it.busy && it.clickable) {
            // The handler is looked up on each invocation rather than stored.
            this.callback.getOnItemClick().invoke(it);
        }
        return Unit.INSTANCE;
    }

}
