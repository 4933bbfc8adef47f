/*
 * View binding holder for a button, an editable text field, an icon and a RecyclerView, set once
 * by the constructor; getRoot returns the button, so the text field, icon and list are reached
 * through their public fields.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final AppCompatEditText input;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final RecyclerView recyclerView;

    public SearchListBinding(@NonNull AppCompatButton appCompatButton, @NonNull AppCompatEditText appCompatEditText, @NonNull AppCompatImageView appCompatImageView, @NonNull RecyclerView recyclerView2) {
        this.button = appCompatButton;
        this.input = appCompatEditText;
        this.icon = appCompatImageView;
        this.recyclerView = recyclerView2;
    }

    @Override
    public AppCompatButton getRoot() {
        return button;
    }
}
