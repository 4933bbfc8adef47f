/*
 * View binding holder for two buttons, a RecyclerView and a text view; the first button passed is
 * both firstButton and the root that getRoot returns.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ButtonsRecyclerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button secondButton;

    public ButtonsRecyclerBinding(@NonNull Button button, @NonNull Button button2,
        @NonNull RecyclerView recyclerView2, @NonNull TextView textView) {
        // The two Button arguments are told apart only by position: the first goes to firstButton,
        // the second to secondButton.
        this.firstButton = button;
        this.secondButton = button2;
        this.recyclerView = recyclerView2;
        this.emptyText = textView;
    }

    @Override
    public Button getRoot() {
        return firstButton;
    }
}
