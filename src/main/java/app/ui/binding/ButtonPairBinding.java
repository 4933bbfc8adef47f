package app.ui.binding;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Holds two buttons in the order given. Neither is checked for null here.
 */
public final class ButtonPairBinding implements c2.a_2 {
   public final AppCompatButton firstButton;
   public final AppCompatButton secondButton;

   public ButtonPairBinding(AppCompatButton firstButton, AppCompatButton secondButton) {
      this.firstButton = firstButton;
      this.secondButton = secondButton;
   }
}
