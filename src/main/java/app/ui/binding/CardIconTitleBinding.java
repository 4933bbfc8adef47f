/*
 * View binding holder for an icon and a title inside one container that is either a
 * ConstraintLayout or a CardView, depending on which constructor runs; in both cases the container
 * is also the root.
 */
package app.ui.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardIconTitleBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept as a plain View so getRoot can return either container type; both constructors point it
     * at the same object as container.
     */
    private android.view.View root;

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ViewGroup container;
    @NonNull
    public final AppCompatTextView title;

    public CardIconTitleBinding(ConstraintLayout container, AppCompatImageView icon, AppCompatTextView title) {
        this.root = container;
        this.container = container;
        this.icon = icon;
        this.title = title;
    }


    /**
     * Parameter order differs from the other constructor: the icon comes first, then the CardView,
     * then the title.
     */
    public CardIconTitleBinding(@NonNull AppCompatImageView appCompatImageView, @NonNull CardView cardView, @NonNull AppCompatTextView appCompatTextView) {
        this.root = cardView;
        this.icon = appCompatImageView;
        this.container = cardView;
        this.title = appCompatTextView;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
