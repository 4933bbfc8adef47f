package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Binding of adapter_account_list: a region row whose root is also its clickable container, and
 * the label that names the region.
 */
public final class AdapterAccountListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final AppCompatTextView label;

    public AdapterAccountListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container, @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.container = container;
        this.label = label;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
