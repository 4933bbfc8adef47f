package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Binding of adapter_account_list: the row's root (also its clickable container), the layout that
 * carries the selection background, and the label that names the region.
 */
public final class AdapterAccountListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final RelativeLayout divider;
    @NonNull
    public final AppCompatTextView label;

    public AdapterAccountListBinding(@NonNull RelativeLayout container, @NonNull RelativeLayout divider, @NonNull AppCompatTextView label) {
        this.container = container;
        this.divider = divider;
        this.label = label;
    }

    @Override
    public RelativeLayout getRoot() {
        return container;
    }
}
