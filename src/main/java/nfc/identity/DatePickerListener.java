/*
 * Formats the date picked in a DatePickerDialog as dd/MM/yyyy and writes it into the given
 * EditText.
 */
package nfc.identity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
   public final EditText editText;

   @Override
   public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
      EditText target = this.editText;
      Calendar calendar = Calendar.getInstance();
      // DatePickerDialog counts months from 0, as Calendar.set expects, so month 0 prints as 01.
      // The time of day stays at the current time and is not shown.
      calendar.set(year, month, dayOfMonth);
      String formatted = (new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())).format(calendar.getTime());
      target.setText((CharSequence) formatted);
   }

   public DatePickerListener(EditText editText) {
      super();
      this.editText = editText;
   }
}
