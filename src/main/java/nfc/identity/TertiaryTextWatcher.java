/*
 * Enables the passport-info next button when the edited text is non-empty and disables it when
 * empty; unlike AlphanumericFilter, it leaves the text as typed.
 */
package nfc.identity;

import android.text.Editable;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class TertiaryTextWatcher extends Lambda implements Function1 {
   public final PassportInfoFragment fragment;

   @Override
   public final Object invoke(Object value) {
      Editable editable = (Editable) value;
      PassportInfoFragment host = this.fragment;
      boolean hasText;
      // Checks the passed Editable, not the field. A single space counts as text, and an empty
      // string sends false.
      if (editable.toString().length() > 0) {
         hasText = true;
      } else {
         hasText = false;
      }

      PassportInfoFragment.setNextButtonEnabled(host, hasText);
      return Unit.INSTANCE;
   }

   public TertiaryTextWatcher(PassportInfoFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
