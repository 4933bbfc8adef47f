/*
 * Carries one open order row's views in final fields set by the constructor: a cancel button, a
 * side icon and seven texts. getRoot returns the private rootView. Compared with LevelCardBinding,
 * it adds txtOriginalQuantity and lacks rowRoot, container and the amount and price labels.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * An open order row (row_open_order) as OpenOrdersAdapter passes its views.
 */
public final class OpenOrderRowBinding implements androidx.viewbinding.ViewBinding {
   private final ConstraintLayout rootView;
   public final AppCompatButton btnCancelOrder;
   public final AppCompatImageView iconOrderSide;
   public final AppCompatTextView status;
   public final AppCompatTextView txtCancelOrder;
   public final AppCompatTextView txtOrderInstrumentName;
   public final AppCompatTextView txtOrderPrice;
   public final AppCompatTextView txtOrderQuantity;
   public final AppCompatTextView txtOrderTime;
   /**
    * A separate view from txtOrderQuantity, so each quantity text can be set on its own.
    */
   public final AppCompatTextView txtOriginalQuantity;

   /**
    * After rootView, the parameters follow the fields' alphabetical order, ending with
    * txtOriginalQuantity. The seven text parameters must be passed the same way, since their types
    * do not tell them apart.
    */
   public OpenOrderRowBinding(ConstraintLayout rootView, AppCompatButton btnCancelOrder, AppCompatImageView iconOrderSide, AppCompatTextView status, AppCompatTextView txtCancelOrder, AppCompatTextView txtOrderInstrumentName, AppCompatTextView txtOrderPrice, AppCompatTextView txtOrderQuantity, AppCompatTextView txtOrderTime, AppCompatTextView txtOriginalQuantity) {
      this.rootView = rootView;
      this.btnCancelOrder = btnCancelOrder;
      this.iconOrderSide = iconOrderSide;
      this.status = status;
      this.txtCancelOrder = txtCancelOrder;
      this.txtOrderInstrumentName = txtOrderInstrumentName;
      this.txtOrderPrice = txtOrderPrice;
      this.txtOrderQuantity = txtOrderQuantity;
      this.txtOrderTime = txtOrderTime;
      this.txtOriginalQuantity = txtOriginalQuantity;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }
}
