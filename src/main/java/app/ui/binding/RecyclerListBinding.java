/*
 * View binding holder pairing a nested RecyclerHeaderBinding with a RecyclerView; getRoot stores
 * no view of its own but returns header.getRoot(), so the root is whatever the nested binding
 * reports.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RecyclerHeaderBinding header;
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerListBinding(@NonNull RecyclerHeaderBinding recyclerHeaderBinding, @NonNull RecyclerView recyclerView2) {
        this.header = recyclerHeaderBinding;
        this.recyclerView = recyclerView2;
    }

    @Override
    public android.view.View getRoot() {
        return header.getRoot();
    }
}
