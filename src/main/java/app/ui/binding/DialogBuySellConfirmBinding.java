/*
 * Holds the confirmation dialog's buttons, product images and price, fee and balance texts in
 * final fields. The root is found on demand: getRoot climbs from btnCancel through its parents
 * until it reaches the view whose id is cl_dialog. Nothing is cached, so each call walks the tree
 * again, and the result depends on where btnCancel is attached at that moment.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.obderen.android.gl.R;
import com.obderen.android.ui.custom.ObderenLabelTextView;

/**
 * The buy/sell confirmation dialog's views (dialog_buy_sell_confirm) as
 * BuySellConfirmBinder passes them. The root is not passed; it is the cl_dialog layout above them.
 */
public final class DialogBuySellConfirmBinding implements androidx.viewbinding.ViewBinding {
   public final Button btnCancel;
   public final Button btnConfirm;
   public final AppCompatImageView imgProduct1;
   public final AppCompatImageView imgProduct2;
   public final ObderenLabelTextView tvBalance;
   public final AppCompatTextView tvBuy;
   public final AppCompatTextView tvBuyPrice;
   public final ObderenLabelTextView tvFee;
   public final AppCompatTextView tvPrice;
   public final AppCompatTextView tvQuantity;
   public final AppCompatTextView tvTransactionType;

   public DialogBuySellConfirmBinding(Button btnCancel, Button btnConfirm, AppCompatImageView imgProduct1, AppCompatImageView imgProduct2, ObderenLabelTextView tvBalance, AppCompatTextView tvBuy, AppCompatTextView tvBuyPrice, ObderenLabelTextView tvFee, AppCompatTextView tvPrice, AppCompatTextView tvQuantity, AppCompatTextView tvTransactionType) {
      this.btnCancel = btnCancel;
      this.btnConfirm = btnConfirm;
      this.imgProduct1 = imgProduct1;
      this.imgProduct2 = imgProduct2;
      this.tvBalance = tvBalance;
      this.tvBuy = tvBuy;
      this.tvBuyPrice = tvBuyPrice;
      this.tvFee = tvFee;
      this.tvPrice = tvPrice;
      this.tvQuantity = tvQuantity;
      this.tvTransactionType = tvTransactionType;
   }

   /**
    * If btnCancel itself has the cl_dialog id, the loop never runs and btnCancel is returned. If
    * no ancestor has that id, the climb stops at the highest ancestor that is still a View and
    * returns that view instead.
    */
   @Override
   public View getRoot() {
      View view = btnCancel;
      ViewParent parent = view.getParent();
      // The instanceof test is also false for a null parent, so a detached btnCancel simply
      // returns itself.
      while (view.getId() != R.id.cl_dialog && parent instanceof View) {
         view = (View) parent;
         parent = view.getParent();
      }
      return view;
   }
}
