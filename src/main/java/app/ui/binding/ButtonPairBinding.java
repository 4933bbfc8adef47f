/*
 * View binding that holds two buttons and reports the first as its root view.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatButton;

public final class ButtonPairBinding implements androidx.viewbinding.ViewBinding {
   public final AppCompatButton firstButton;
   public final AppCompatButton secondButton;

   /**
    * Stores both arguments as given, with no null checks.
    */
   public ButtonPairBinding(AppCompatButton firstButton, AppCompatButton secondButton) {
      this.firstButton = firstButton;
      this.secondButton = secondButton;
   }

    @Override
    public AppCompatButton getRoot() {
        return firstButton;
    }
}
