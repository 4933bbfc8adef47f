/*
 * Text-change callback for a text field. It converts the incoming value to a String, clears the
 * field's error, then passes the text to onTextChanged.
 */
package app.ui.binding3;

import com.obderen.android.ui.custom.ObderenTextField;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TextFieldChangeHandler extends Lambda implements Function1 {
    public final ObderenTextField view;

    public TextFieldChangeHandler(ObderenTextField obderenTextField) {
        super(1);
        this.view = obderenTextField;
    }

    @Override
    public final Object invoke(Object o) {
        String str = o.toString(); // the watcher hands over the field's Editable
        Intrinsics.checkNotNullParameter(str, "it");
        // This runs before the listener, so an error the listener sets is not cleared by this
        // call.
        this.view.clearError();
        this.view.onTextChanged.invoke(str);
        return Unit.INSTANCE;
    }
}
