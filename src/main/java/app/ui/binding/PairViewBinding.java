/*
 * View binding holding two views, with the first reported as root by getRoot.
 */
package app.ui.binding;

import android.view.View;

public final class PairViewBinding implements androidx.viewbinding.ViewBinding {
   public final View firstView;
   public final View secondView;

   /**
    * Stores both arguments as given, with no null checks.
    */
   public PairViewBinding(View firstView, View secondView) {
      this.firstView = firstView;
      this.secondView = secondView;
   }

    @Override
    public View getRoot() {
        return firstView;
    }
}
