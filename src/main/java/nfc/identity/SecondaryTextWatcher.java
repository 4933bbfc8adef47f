/*
 * Enables the passport-info next button when the edited text is non-empty and disables it when
 * empty, without filtering any characters.
 */
package nfc.identity;

import android.text.Editable;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SecondaryTextWatcher extends Lambda implements Function1 {
   public final PassportInfoFragment fragment;

   @Override
   public final Object invoke(Object value) {
      Editable editable = (Editable) value;
      PassportInfoFragment host = this.fragment;
      boolean hasText;
      // Checks the passed Editable. Any character counts as text, so a single space enables the
      // button, and deleting the last character disables it.
      if (editable.toString().length() > 0) {
         hasText = true;
      } else {
         hasText = false;
      }

      PassportInfoFragment.setNextButtonEnabled(host, hasText);
      return Unit.INSTANCE;
   }

   public SecondaryTextWatcher(PassportInfoFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
