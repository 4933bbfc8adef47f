/*
 * View binding pairing a ViewGroup root with three further views; getRoot returns the container,
 * and the other three views are reached through the fields.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

public final class ContainerBinding implements androidx.viewbinding.ViewBinding {
   public final ViewGroup container;
   public final View firstView;
   public final View secondView;
   public final View thirdView;

   /**
    * Stores every argument as given, with no null checks.
    */
   public ContainerBinding(ViewGroup container, View firstView, View secondView, View thirdView) {
      this.container = container;
      this.firstView = firstView;
      this.secondView = secondView;
      this.thirdView = thirdView;
   }

    @Override
    public ViewGroup getRoot() {
        return container;
    }
}
