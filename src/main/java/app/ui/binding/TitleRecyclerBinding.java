/*
 * View binding holder for a title text view and a RecyclerView, set once by the constructor;
 * getRoot returns the title view, and the list is reached through recyclerView.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class TitleRecyclerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView title;

    public TitleRecyclerBinding(@NonNull AppCompatTextView appCompatTextView, @NonNull RecyclerView recyclerView2) {
        this.title = appCompatTextView;
        this.recyclerView = recyclerView2;
    }

    @Override
    public AppCompatTextView getRoot() {
        return title;
    }
}
