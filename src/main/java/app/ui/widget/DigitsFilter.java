/*
 * Restricts input to unsigned English-locale digits with a '.' separator and caps the characters
 * after the separator at maxLength. The base DigitsKeyListener filters first, and a rejected edit
 * then returns an empty string.
 */
package app.ui.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DigitsFilter extends DigitsKeyListener {
    public final int maxLength;

    public DigitsFilter(int maxLength) {
        super(Locale.ENGLISH, false, true);
        this.maxLength = maxLength;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int filteredEnd;
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The base filter returns null to accept source as is, or a replacement whose text starts
        // at 0, which is why start is reset.
        CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
        if (filtered != null) {
            filteredEnd = filtered.length();
            start = 0;
        } else {
            filtered = source;
            filteredEnd = end;
        }
        int insertedLength = filteredEnd - start;
        if (insertedLength == 0) {
            return filtered;
        }
        int destLength = dest.length();
        // A separator before the cursor limits the digits that may follow it.
        for (int index = 0; index < dstart; ++index) {
            if (dest.charAt(index) != '.') continue;
            // Example: dest "12.34", dstart 5, inserting "5" with maxLength 2: the dot is at 2, so
            // 5 - 3 + 1 = 3 > 2 and the edit is rejected.
            if (destLength - ++index + insertedLength > this.maxLength) {
                return "";
            }
            return new SpannableStringBuilder(filtered, start, filteredEnd);
        }
        // A separator in the inserted text limits what follows it plus the rest of dest.
        for (int index = start; index < filteredEnd; ++index) {
            if (filtered.charAt(index) == '.') {
                // Example: empty dest, inserting "1.234" with maxLength 2 leaves 3 digits after
                // the dot, so the edit is rejected.
                int digitsAfter = filteredEnd - (index + 1);
                int destRemaining = destLength - dend;
                if (digitsAfter + destRemaining <= this.maxLength) break;
                return "";
            }
        }
        return new SpannableStringBuilder(filtered, start, filteredEnd);
    }
}
