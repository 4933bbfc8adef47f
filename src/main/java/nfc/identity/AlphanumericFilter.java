/*
 * Handles edits to the passport number field. It strips every character that is not an ASCII
 * letter or digit and writes the cleaned text back. It then enables the host fragment's next
 * button if the field holds any text and disables it otherwise.
 */
package nfc.identity;

import android.text.Editable;

import java.util.regex.Pattern;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AlphanumericFilter extends Lambda implements Function1 {
   public final PassportInfoFragment fragment;

   @Override
   public final Object invoke(Object value) {
      Editable editable = (Editable) value;
      PassportInfoFragment host = this.fragment;
      Pattern pattern = Pattern.compile("[^a-zA-Z0-9]");
      // Strip anything that is not a letter or digit
      if (pattern.matcher((CharSequence) editable).find()) {
         // The find guard rewrites the field only when something must be removed. For example,
         // "AB-12 3" becomes "AB123". If setText calls back into this method, the cleaned text
         // fails find, so the rewriting stops.
         String cleaned = pattern.matcher(editable).replaceAll("");
         host.getBinding().getEdtPassportNum().setText((CharSequence) cleaned);
         // Places the cursor after the last character; in the example above that is position 5.
         host.getBinding().getEdtPassportNum().setSelection(((CharSequence) cleaned).length());
      }

      boolean hasText;
      // Reads the field itself rather than the passed Editable, so the button follows the cleaned
      // text.
      if (host.getBinding().getEdtPassportNum().getText().toString().length() > 0) {
         hasText = true;
      } else {
         hasText = false;
      }

      PassportInfoFragment.setNextButtonEnabled(host, hasText);
      return Unit.INSTANCE;
   }

   public AlphanumericFilter(PassportInfoFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
