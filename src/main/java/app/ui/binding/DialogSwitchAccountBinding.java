package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The switch-account dialog's views as SwitchAccountDialog's binder passes them
 * (check marks and rows for the two accounts, and the close text). Nothing is looked up here.
 */
public final class DialogSwitchAccountBinding implements androidx.viewbinding.ViewBinding {
   public final AppCompatImageView imgCheckGl;
   public final AppCompatImageView imgCheckTh;
   public final RelativeLayout layoutSwitchGl;
   public final RelativeLayout layoutSwitchTh;
   public final AppCompatTextView txtClose;

   public DialogSwitchAccountBinding(AppCompatImageView imgCheckGl, AppCompatImageView imgCheckTh, RelativeLayout layoutSwitchGl, RelativeLayout layoutSwitchTh, AppCompatTextView txtClose) {
      this.imgCheckGl = imgCheckGl;
      this.imgCheckTh = imgCheckTh;
      this.layoutSwitchGl = layoutSwitchGl;
      this.layoutSwitchTh = layoutSwitchTh;
      this.txtClose = txtClose;
   }

   /** The dialog's root: the layout that holds the close text. */
   @Override
   public View getRoot() {
      return (View) txtClose.getParent();
   }
}
