/*
 * Sets the hint of a trade text field's amount input from index 0 of a TypedArray of styled
 * attributes. When that attribute is absent, getString gives null, which leaves the input with no
 * hint. The function returns Unit because it is used only for this effect.
 */
package app.ui.binding2;

import android.content.res.TypedArray;
import android.widget.EditText;

import com.obderen.android.module.future.ui.customview.ObderenTradeTextField;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TradeFieldHintBinder extends Lambda
    implements kotlin.jvm.functions.Function1 {

    public final ObderenTradeTextField fieldView;

    public TradeFieldHintBinder(final ObderenTradeTextField field) {
        super(1);
        fieldView = field;
    }

    @Override
    public final Object invoke(final Object o) {
        final TypedArray it = (TypedArray) o;

        Intrinsics.checkNotNullParameter(it, "it");
        ((EditText) fieldView.binding.editAmount).setHint(it.getString(0));

        return Unit.INSTANCE;
    }
}
