/*
 * Static helpers that format dates with a pattern in the default locale, read the stored
 * onboarding country as a Locale, and build an input filter that drops unwanted characters from
 * text input.
 */
package app.client;

import android.text.InputFilter;
import android.text.Spanned;

import com.obderen.android.core.data.SharedPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class FormatUtilsKt {
    public static final String formatMillis(Long millis, String pattern) {
        Date date = new Date();
        // A null value falls back to the current time, so formatMillis(null, p) formats the
        // present moment.
        date.setTime(millis != null ? millis.longValue() : System.currentTimeMillis());
        return formatDate(date, pattern);
    }

    public static final String formatDate(Date date, String pattern) {
        String str2 = "";
        if (date != null) {
            try {
                // Creates a new formatter on each call; a bad pattern throws and the catch yields
                // the empty string, the same result a null date gives.
                return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
            } catch (Exception unused) {
            }
        }
        return str2;
    }

    public static final Locale currentLocale() {
        return SharedPrefs.INSTANCE.getOnboardCountry();
    }

    public static final InputFilter[] createCharacterFilters() {
        return new InputFilter[]{new InputFilter() {
            @Override
            public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                char[] chars = source.toString().toCharArray();
                ArrayList<Character> allowed = new ArrayList<>();
                for (; start < end; start++) {
                    char c = chars[start];
                    // Keeps only letters, digits and the listed symbols.
                    if (kotlin.text.StringsKt.contains(" !#$%&'()*+,-./:;<=>?@[\\]^_`{|}~", c, false)
                            || kotlin.text.StringsKt.contains("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz", c, false)
                            || kotlin.text.StringsKt.contains("1234567890", c, false)) {
                        allowed.add(Character.valueOf(chars[start]));
                    }
                }
                // Always returns a new String, so the filter replaces every inserted text: pasting
                // "Café 5!" inserts "Caf 5!", and any spans in the source are lost.
                return new String(kotlin.collections.CollectionsKt.toCharArray(allowed));
            }
        }};
    }
}
