package app.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;


public final class MaxDecimalsFilter implements InputFilter {
    public final int maxDecimals;

    public MaxDecimalsFilter(int maxDecimals) {
        this.maxDecimals = maxDecimals;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int maxDecimals = this.maxDecimals;
        // Checks dest with source placed between dstart and dend.
        String text = "" + dest.subSequence(0, dstart) + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        int dotIndex = kotlin.text.StringsKt.indexOf(text, '.', 0, false);
        // Reject the input when it leaves more digits after the separator than allowed.
        return dotIndex != -1 && text.length() - dotIndex - 1 > maxDecimals ? "" : null;
    }
}
