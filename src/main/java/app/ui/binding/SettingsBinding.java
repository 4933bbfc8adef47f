/*
 * View binding for a settings screen that keeps direct references to its rows, labels, icons,
 * value texts, a toggle switch, a list, a pull-to-refresh layout, custom label/value views and an
 * avatar image. Every view arrives through the constructor and is stored unchanged, with no
 * lookups or null checks here. getRoot returns the RelativeLayout held in rootLayout, so that view
 * is what gets attached when the binding is shown.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obderen.android.ui.custom.BtzLabelValueTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SettingsBinding implements androidx.viewbinding.ViewBinding {

   /**
    * Each field is public, final and set once in the constructor, so callers read views directly
    * but cannot swap one out afterwards.
    */
   public final AppCompatTextView titleText;
   public final LinearLayout row1;
   public final AppCompatImageView icon1;
   public final LinearLayout row2;
   public final AppCompatTextView label1;
   /**
    * A framework Switch rather than an AppCompat widget, unlike most views held here.
    */
   public final Switch toggleSwitch;
   public final AppCompatTextView value1;
   public final AppCompatTextView value2;
   public final AppCompatTextView value3;
   public final RecyclerView itemsRecycler;
   public final ConstraintLayout contentContainer;
   public final LinearLayout row3;
   public final AppCompatTextView label2;
   public final LinearLayout row4;
   public final AppCompatTextView label3;
   public final AppCompatImageView icon2;
   public final AppCompatImageView icon3;
   public final AppCompatTextView label4;
   public final AppCompatButton actionButton;
   public final AppCompatTextView label5;
   public final LinearLayout row5;
   public final ConstraintLayout secondContainer;
   public final LinearLayout row6;
   public final View divider1;
   public final View divider2;
   public final AppCompatImageView icon4;
   public final AppCompatImageView icon5;
   public final AppCompatImageView icon6;
   public final AppCompatImageView icon7;
   public final AppCompatImageView icon8;
   public final AppCompatTextView label6;
   public final AppCompatTextView label7;
   public final AppCompatTextView label8;
   public final AppCompatTextView label9;
   public final AppCompatTextView label10;
   /**
    * Held as a plain field; the root is rootLayout, not this refresh layout.
    */
   public final SwipeRefreshLayout refreshLayout;
   public final RelativeLayout rootLayout;
   /**
    * Label/value views from the app's own custom view package, six of them in sequence.
    */
   public final BtzLabelValueTextView infoView1;
   public final BtzLabelValueTextView infoView2;
   public final BtzLabelValueTextView infoView3;
   public final BtzLabelValueTextView infoView4;
   public final BtzLabelValueTextView infoView5;
   public final BtzLabelValueTextView infoView6;
   public final AppCompatTextView label11;
   public final AppCompatImageView icon9;
   public final AppCompatTextView label12;
   /**
    * A RoundedImageView from the makeramen library rather than a plain image view.
    */
   public final RoundedImageView avatarImage;

   /**
    * Arguments are assigned strictly by position. Many share a type, so swapping two of the same
    * type still compiles and silently binds the wrong view. Keep this list and the assignments
    * below in the same order as the fields.
    */
   public SettingsBinding(AppCompatTextView titleText, LinearLayout row1, AppCompatImageView icon1, LinearLayout row2,
                          AppCompatTextView label1, Switch toggleSwitch, AppCompatTextView value1, AppCompatTextView value2,
                          AppCompatTextView value3, RecyclerView itemsRecycler, ConstraintLayout contentContainer, LinearLayout row3,
                          AppCompatTextView label2, LinearLayout row4, AppCompatTextView label3, AppCompatImageView icon2, AppCompatImageView icon3, AppCompatTextView label4, AppCompatButton actionButton, AppCompatTextView label5, LinearLayout row5, ConstraintLayout secondContainer, LinearLayout row6, View divider1, View divider2, AppCompatImageView icon4, AppCompatImageView icon5, AppCompatImageView icon6, AppCompatImageView icon7, AppCompatImageView icon8, AppCompatTextView label6, AppCompatTextView label7, AppCompatTextView label8, AppCompatTextView label9, AppCompatTextView label10, SwipeRefreshLayout refreshLayout, RelativeLayout rootLayout, BtzLabelValueTextView infoView1, BtzLabelValueTextView infoView2, BtzLabelValueTextView infoView3, BtzLabelValueTextView infoView4, BtzLabelValueTextView infoView5, BtzLabelValueTextView infoView6, AppCompatTextView label11, AppCompatImageView icon9, AppCompatTextView label12, RoundedImageView avatarImage) {
      this.titleText = titleText;
      this.row1 = row1;
      this.icon1 = icon1;
      this.row2 = row2;
      this.label1 = label1;
      this.toggleSwitch = toggleSwitch;
      this.value1 = value1;
      this.value2 = value2;
      this.value3 = value3;
      this.itemsRecycler = itemsRecycler;
      this.contentContainer = contentContainer;
      this.row3 = row3;
      this.label2 = label2;
      this.row4 = row4;
      this.label3 = label3;
      this.icon2 = icon2;
      this.icon3 = icon3;
      this.label4 = label4;
      this.actionButton = actionButton;
      this.label5 = label5;
      this.row5 = row5;
      this.secondContainer = secondContainer;
      this.row6 = row6;
      this.divider1 = divider1;
      this.divider2 = divider2;
      this.icon4 = icon4;
      this.icon5 = icon5;
      this.icon6 = icon6;
      this.icon7 = icon7;
      this.icon8 = icon8;
      this.label6 = label6;
      this.label7 = label7;
      this.label8 = label8;
      this.label9 = label9;
      this.label10 = label10;
      this.refreshLayout = refreshLayout;
      this.rootLayout = rootLayout;
      this.infoView1 = infoView1;
      this.infoView2 = infoView2;
      this.infoView3 = infoView3;
      this.infoView4 = infoView4;
      this.infoView5 = infoView5;
      this.infoView6 = infoView6;
      this.label11 = label11;
      this.icon9 = icon9;
      this.label12 = label12;
      this.avatarImage = avatarImage;
   }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
