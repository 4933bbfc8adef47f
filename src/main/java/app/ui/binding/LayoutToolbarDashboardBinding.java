/*
 * Holds the dashboard toolbar's root and five icon views in final fields that the constructor
 * sets, with no lookups. DashboardBinding holds this binding as its toolbar field, so the icons
 * are reached as toolbar.imgLogo and so on.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

/**
 * The dashboard toolbar's views as DashboardFragment passes them. The toolbar is both
 * the root and toolbarContainer.
 */
public final class LayoutToolbarDashboardBinding implements androidx.viewbinding.ViewBinding {
   private final Toolbar rootView;
   public final AppCompatImageView imgLogo;
   public final AppCompatImageView imgMenu;
   public final AppCompatImageView imgNotification;
   public final AppCompatImageView imgNotificationDot;
   public final AppCompatImageView imgQrCode;
   public final Toolbar toolbarContainer;

   /**
    * All five image parameters share one type, so they must arrive in this order: logo, menu,
    * notification, notification dot, QR code. Any swap compiles.
    */
   public LayoutToolbarDashboardBinding(Toolbar rootView, AppCompatImageView imgLogo, AppCompatImageView imgMenu, AppCompatImageView imgNotification, AppCompatImageView imgNotificationDot, AppCompatImageView imgQrCode, Toolbar toolbarContainer) {
      this.rootView = rootView;
      this.imgLogo = imgLogo;
      this.imgMenu = imgMenu;
      this.imgNotification = imgNotification;
      this.imgNotificationDot = imgNotificationDot;
      this.imgQrCode = imgQrCode;
      this.toolbarContainer = toolbarContainer;
   }

   @Override
   public Toolbar getRoot() {
      return rootView;
   }
}
