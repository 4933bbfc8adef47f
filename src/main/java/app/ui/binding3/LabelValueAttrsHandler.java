/*
 * Applies styled attributes to a label-value text view. The title comes from index 0 and the value
 * from index 2. The sub-value comes from index 1, but only when that string is present and
 * non-empty.
 */
package app.ui.binding3;

import android.content.res.TypedArray;

import androidx.appcompat.widget.AppCompatTextView;

import com.obderen.android.ui.custom.BtzLabelValueTextView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LabelValueAttrsHandler extends Lambda implements Function1 {
    public final BtzLabelValueTextView view;

    public LabelValueAttrsHandler(BtzLabelValueTextView btzLabelValueTextView) {
        super(1);
        this.view = btzLabelValueTextView;
    }

    @Override
    public final Object invoke(Object o) {
        TypedArray typedArray = (TypedArray) o;
        Intrinsics.checkNotNullParameter(typedArray, "it");
        // Stays false unless a non-empty sub-value string is found.
        boolean hasSubValue = false;
        ((AppCompatTextView) this.view.binding.title).setText(typedArray.getString(0));
        ((AppCompatTextView) this.view.binding.value).setText(typedArray.getString(2));
        // A null or empty sub-value skips setSubValue entirely, so any sub-value the view already
        // shows stays; for example, "" leaves hasSubValue false.
        String string = typedArray.getString(1);
        if (string != null) {
            BtzLabelValueTextView btzLabelValueTextView = this.view;
            if (string.length() > 0) {
                hasSubValue = true;
            }
            if (hasSubValue) {
                btzLabelValueTextView.setSubValue(string);
            }
        }
        return Unit.INSTANCE;
    }
}
