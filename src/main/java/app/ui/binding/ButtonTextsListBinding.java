/*
 * Groups a button, a title, a subtitle and a list, and returns the button as the root view.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ButtonTextsListBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatButton button;
    public final RecyclerView list;
    public final AppCompatTextView subTitle;
    public final AppCompatTextView title;

    /**
     * The first text argument becomes subTitle and the second becomes title, the reverse of the
     * field order, so callers pass the subtitle before the title.
     */
    public ButtonTextsListBinding(AppCompatButton appCompatButton, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, RecyclerView recyclerView) {
        this.button = appCompatButton;
        this.subTitle = appCompatTextView;
        this.title = appCompatTextView2;
        this.list = recyclerView;
    }

    @Override
    public AppCompatButton getRoot() {
        return button;
    }
}
