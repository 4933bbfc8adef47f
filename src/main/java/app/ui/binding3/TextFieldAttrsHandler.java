/*
 * Applies styled attributes to a text field: the hint text from index 0, an optional maximum
 * length from index 2, and a stored error message from index 1.
 */
package app.ui.binding3;

import android.content.res.TypedArray;
import android.text.InputFilter;

import androidx.appcompat.widget.AppCompatEditText;

import com.obderen.android.ui.custom.ObderenTextField;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TextFieldAttrsHandler extends Lambda implements Function1 {
    public final ObderenTextField view;

    public TextFieldAttrsHandler(ObderenTextField obderenTextField) {
        super(1);
        this.view = obderenTextField;
    }

    @Override
    public final Object invoke(Object o) {
        TypedArray typedArray = (TypedArray) o;
        Intrinsics.checkNotNullParameter(typedArray, "it");
        this.view.binding.hint.setText(typedArray.getString(0));
        // Zero, the default, means no limit; a value of 10 installs a LengthFilter that caps input
        // at 10 characters.
        int integer = typedArray.getInteger(2, 0);
        if (integer != 0) {
            AppCompatEditText appCompatEditText = (AppCompatEditText) this.view.binding.field;
            Intrinsics.checkNotNullExpressionValue(appCompatEditText, "binding.field");
            // setFilters replaces any filters already on the field rather than adding to them.
            appCompatEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(integer)});
        }
        ObderenTextField obderenTextField = this.view;
        String string = typedArray.getString(1);
        // Null becomes empty, so errorMessage is not null after this runs.
        if (string == null) {
            string = "";
        }
        obderenTextField.errorMessage = string;
        return Unit.INSTANCE;
    }
}
