/*
 * Applies styled attributes from a TypedArray to a dialog text view's binding. It sets text
 * appearances on the center and start texts, the visibility and background of the end view, and
 * the center text's string.
 */
package app.ui.binding2;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.TextView;

import com.obderen.android.module.future.ui.customview.ObderenDialogTextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.widget.ViewUtilsKt;


public final class DialogTextStyler extends Lambda
    implements kotlin.jvm.functions.Function1 {

    public final ObderenDialogTextView dialogView;

    public DialogTextStyler(final ObderenDialogTextView view) {
        super(1);
        dialogView = view;
    }

    @Override
    public final Object invoke(final Object o) {
        final TypedArray it = (TypedArray) o;

        Intrinsics.checkNotNullParameter(it, "it");

        final ObderenDialogTextView dialog = dialogView;

        TextView text = (TextView) dialog.binding.centerText;

        // Indices 2 and 4 hold text-appearance style ids for the center and start texts; when an
        // attribute is absent, the default style shown here is used instead.
        text.setTextAppearance(it.getResourceId(
                2, com.obderen.android.gl.R.style.BtzTextStyle_TextDefault_White80));

        text = dialog.binding.start;

        text.setTextAppearance(it.getResourceId(
                4, com.obderen.android.gl.R.style.BtzTextStyle_TextDefault));

        final View divider = dialog.binding.end;

        Intrinsics.checkNotNullExpressionValue(divider, "binding.end");
        // The boolean at index 3 is passed to setVisible for the end view and is false when the
        // attribute is absent; index 0 then gives its background, defaulting to the tertiary
        // background color.
        ViewUtilsKt.setVisible(divider, it.getBoolean(3, false));
        dialog.binding.end.setBackgroundResource(it.getResourceId(
                0, com.obderen.android.gl.R.color.btz_color_bg_tertiary));
        ((TextView) dialogView.binding.centerText).setText(it.getString(1));

        return kotlin.Unit.INSTANCE;
    }
}
