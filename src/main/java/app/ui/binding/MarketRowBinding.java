/*
 * Keeps a market row's root, crypto icon and four text views in final fields set once by the
 * constructor. getRoot returns the private rootView, and rowLayout is a separate public field
 * filled from its own argument.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A market list row (row_market_adapter) as MarketPairAdapter passes its views; the root is also rowLayout.
 */
public final class MarketRowBinding implements androidx.viewbinding.ViewBinding {
   private final ConstraintLayout rootView;
   public final AppCompatTextView change;
   public final AppCompatImageView imgCrypto;
   public final ConstraintLayout rowLayout;
   public final AppCompatTextView priceOne;
   public final AppCompatTextView title;
   public final AppCompatTextView volume;

   /**
    * change, priceOne, title and volume are all AppCompatTextViews, so passing them in another
    * order compiles and mislabels the row.
    */
   public MarketRowBinding(ConstraintLayout rootView, AppCompatTextView change, AppCompatImageView imgCrypto, ConstraintLayout rowLayout, AppCompatTextView priceOne, AppCompatTextView title, AppCompatTextView volume) {
      this.rootView = rootView;
      this.change = change;
      this.imgCrypto = imgCrypto;
      this.rowLayout = rowLayout;
      this.priceOne = priceOne;
      this.title = title;
      this.volume = volume;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }
}
