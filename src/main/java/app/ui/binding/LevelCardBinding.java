/*
 * Wraps one order row's views in final fields that the constructor assigns, with no view lookups
 * or state of its own. getRoot returns the private rootView, while rowRoot and container are
 * public layout fields for row-level access.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * An open order row (row_open_order_2) as OpenOrderAdapter passes its views; the root is passed twice, as the root and as rowRoot.
 */
public final class LevelCardBinding implements androidx.viewbinding.ViewBinding {
   private final ConstraintLayout rootView;
   /**
    * The row holds both a cancel button and a cancel text (txtCancelOrder), two separate views
    * that can be shown or hidden independently.
    */
   public final AppCompatButton btnCancelOrder;
   public final ConstraintLayout container;
   public final AppCompatImageView iconOrderSide;
   public final AppCompatTextView lblAmount;
   public final AppCompatTextView lblPrice;
   public final ConstraintLayout rowRoot;
   public final AppCompatTextView status;
   public final AppCompatTextView txtCancelOrder;
   public final AppCompatTextView txtOrderInstrumentName;
   public final AppCompatTextView txtOrderPrice;
   public final AppCompatTextView txtOrderQuantity;
   public final AppCompatTextView txtOrderTime;

   /**
    * There are thirteen parameters, eight of them AppCompatTextViews and three ConstraintLayouts,
    * so ordering slips compile. rootView and rowRoot arrive as separate arguments and are stored
    * without being compared.
    */
   public LevelCardBinding(ConstraintLayout rootView, AppCompatButton btnCancelOrder, ConstraintLayout container, AppCompatImageView iconOrderSide, AppCompatTextView lblAmount, AppCompatTextView lblPrice, ConstraintLayout rowRoot, AppCompatTextView status, AppCompatTextView txtCancelOrder, AppCompatTextView txtOrderInstrumentName, AppCompatTextView txtOrderPrice, AppCompatTextView txtOrderQuantity, AppCompatTextView txtOrderTime) {
      this.rootView = rootView;
      this.btnCancelOrder = btnCancelOrder;
      this.container = container;
      this.iconOrderSide = iconOrderSide;
      this.lblAmount = lblAmount;
      this.lblPrice = lblPrice;
      this.rowRoot = rowRoot;
      this.status = status;
      this.txtCancelOrder = txtCancelOrder;
      this.txtOrderInstrumentName = txtOrderInstrumentName;
      this.txtOrderPrice = txtOrderPrice;
      this.txtOrderQuantity = txtOrderQuantity;
      this.txtOrderTime = txtOrderTime;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }
}
