package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holds a container and three child views exactly as passed. Nothing is looked up or checked.
 */
public final class ContainerBinding implements c2.a_2 {
   public final ViewGroup container;
   public final View firstView;
   public final View secondView;
   public final View thirdView;

   public ContainerBinding(ViewGroup container, View firstView, View secondView, View thirdView) {
      this.container = container;
      this.firstView = firstView;
      this.secondView = secondView;
      this.thirdView = thirdView;
   }
}
