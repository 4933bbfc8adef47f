/*
 * Holds a done button, a searchable list and a custom text field under a ConstraintLayout root,
 * all set only through the constructor; getRoot returns that layout.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.ui.custom.ObderenTextField;

public final class ButtonRecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatButton btnDone;
    public final ConstraintLayout rootView;
    public final RecyclerView searchList;
    public final ObderenTextField searchPoolSharedPool;

    /**
     * Arguments are stored as given with no null checks, so each field is exactly what the caller
     * passed.
     */
    public ButtonRecyclerBinding(AppCompatButton appCompatButton, ConstraintLayout constraintLayout, RecyclerView recyclerView, ObderenTextField obderenTextField) {
        this.btnDone = appCompatButton;
        this.rootView = constraintLayout;
        this.searchList = recyclerView;
        this.searchPoolSharedPool = obderenTextField;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
