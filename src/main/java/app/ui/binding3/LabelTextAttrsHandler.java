/*
 * Fills a label/value text view from styled attributes. Index 1 sets the label, index 2 sets the
 * value, and the boolean at index 0 controls the divider.
 */
package app.ui.binding3;

import android.content.res.TypedArray;
import android.view.View;

import app.ui.widget.ViewUtilsKt;

import com.obderen.android.ui.custom.ObderenLabelTextView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LabelTextAttrsHandler extends Lambda implements Function1 {
    public final ObderenLabelTextView view;

    public LabelTextAttrsHandler(ObderenLabelTextView obderenLabelTextView) {
        super(1);
        this.view = obderenLabelTextView;
    }

    @Override
    public final Object invoke(Object o) {
        TypedArray typedArray = (TypedArray) o;
        Intrinsics.checkNotNullParameter(typedArray, "it");
        // Absent strings come back as null and clear the text.
        this.view.binding.label.setText(typedArray.getString(1));
        this.view.binding.value.setText(typedArray.getString(2));
        View divider = this.view.binding.divider;
        Intrinsics.checkNotNullExpressionValue(divider, "binding.divider");
        // The default of true keeps the divider unless the attribute turns it off. The same flag
        // goes to ViewUtilsKt.setEnabledAndVisible.
        ViewUtilsKt.setEnabledAndVisible(divider, typedArray.getBoolean(0, true));
        return Unit.INSTANCE;
    }
}
