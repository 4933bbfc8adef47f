/*
 * Holds the dashboard's views in final fields that the constructor sets once, with no lookups of
 * its own. The toolbar's views sit in a nested binding rather than in flat fields, and getRoot
 * returns the stored rootView.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The dashboard screen's views as DashboardFragment passes them. The root
 * LinearLayout is both the root and llRoot.
 */
public final class DashboardBinding implements androidx.viewbinding.ViewBinding {
   /**
    * Private, so outside code reaches the root only through getRoot.
    */
   private final LinearLayout rootView;
   public final FrameLayout dashboardActivities;
   public final FrameLayout dashboardAsset;
   public final FrameLayout dashboardBanner;
   public final FrameLayout dashboardMenu;
   /**
    * A binding, not a view: toolbar icons are reached as toolbar.imgMenu and so on, and
    * toolbar.getRoot() gives the Toolbar itself.
    */
   public final LayoutToolbarDashboardBinding toolbar;
   public final LinearLayout llRoot;
   public final SwipeRefreshLayout swipeDashboard;

   /**
    * Arguments are stored exactly as given, with no null checks. If a caller swaps two FrameLayout
    * arguments, nothing fails; each name simply holds the other container.
    */
   public DashboardBinding(LinearLayout rootView, FrameLayout dashboardActivities, FrameLayout dashboardAsset, FrameLayout dashboardBanner, FrameLayout dashboardMenu, LayoutToolbarDashboardBinding toolbar, LinearLayout llRoot, SwipeRefreshLayout swipeDashboard) {
      this.rootView = rootView;
      this.dashboardActivities = dashboardActivities;
      this.dashboardAsset = dashboardAsset;
      this.dashboardBanner = dashboardBanner;
      this.dashboardMenu = dashboardMenu;
      this.toolbar = toolbar;
      this.llRoot = llRoot;
      this.swipeDashboard = swipeDashboard;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }
}
