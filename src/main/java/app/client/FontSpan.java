/*
 * Draws and measures text with a given Typeface object instead of a family name. When the span's
 * typeface lacks a style that the paint's previous typeface had, it fakes bold or italic.
 */
package app.client;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class FontSpan extends TypefaceSpan {
    public static final StyleApplier applier = new StyleApplier();
    public final Typeface typeface;

    public FontSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ds, "ds");
        StyleApplier.applyTypeface(ds, typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paint, "paint");
        // Applied during measuring too, so line widths match what is drawn.
        StyleApplier.applyTypeface(paint, typeface);
    }

    public static final class StyleApplier {
        public static final void applyTypeface(Paint paint, Typeface typeface) {
            StyleApplier styleApplier = FontSpan.applier;
            Typeface oldTypeface = paint.getTypeface();
            // Styles the old typeface had that the new one lacks are faked
            int missingStyle = (oldTypeface != null ? oldTypeface.getStyle() : 0) & ~typeface.getStyle();
            // Fake bold and skew are only set here, never cleared.
            if ((missingStyle & 1) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((missingStyle & 2) != 0) {
                paint.setTextSkewX(-0.25F);
            }
            paint.setTypeface(typeface);
        }
    }
}
