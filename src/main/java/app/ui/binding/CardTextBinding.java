/*
 * Wraps a card and the text inside it, returning the card as the root so callers can attach or
 * show the whole card through getRoot.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public final class CardTextBinding implements androidx.viewbinding.ViewBinding {
    public final CardView card;
    public final AppCompatTextView cardText;

    public CardTextBinding(CardView cardView, AppCompatTextView appCompatTextView) {
        this.card = cardView;
        this.cardText = appCompatTextView;
    }

    @Override
    public CardView getRoot() {
        return card;
    }
}
