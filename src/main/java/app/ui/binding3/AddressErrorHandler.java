/*
 * Text-change callback for an address field. On each new string it hides the error label and
 * resets the hint background to gray_divider_transfer, then passes the text to the field's
 * onTextChanged callback.
 */
package app.ui.binding3;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.widget.ViewUtilsKt;

import com.obderen.android.gl.R;
import com.obderen.android.ui.custom.ObderenAddressField;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class AddressErrorHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final ObderenAddressField view;

    public AddressErrorHandler(ObderenAddressField obderenAddressField) {
        super(1);
        this.view = obderenAddressField;
    }

    @Override
    public final Unit invoke(String str) {
        // A null argument throws here, before any view is touched.
        Intrinsics.checkNotNullParameter(str, "it");
        ObderenAddressField field = this.view;
        AppCompatTextView appCompatTextView = field.binding.error;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.error");
        // The error state is cleared before the listener runs, so an error the listener sets again
        // is not wiped by this call.
        ViewUtilsKt.setVisible(appCompatTextView, false);
        field.binding.hint.setBackgroundResource(R.color.gray_divider_transfer);
        this.view.onTextChanged.invoke(str);
        return Unit.INSTANCE;
    }
}
