/*
 * Kotlin function object that the adapter calls with a focus flag for a row's amount field. When
 * focus is lost it clears that field's focus, with the adapter's updating flag set around the
 * call.
 */
package app.convert.usdf;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AmountFocusHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ConvertUsdfAdapter adapter;
    public final ConvertUsdfAdapter.ViewHolder holder;

    public AmountFocusHandler(ConvertUsdfAdapter convertUsdfAdapter, ConvertUsdfAdapter.ViewHolder viewHolder) {
        super(1);
        this.adapter = convertUsdfAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        boolean hasFocus = ((Boolean) obj).booleanValue();
        // Flag the adapter while focus is cleared programmatically
        this.adapter.setUpdating(true);
        // On gaining focus nothing is cleared, but the updating flag is still switched on and then
        // off.
        if (!hasFocus) {
            this.holder.getBinding().edtAmount.clearFocus();
        }
        this.adapter.setUpdating(false);
        return Unit.INSTANCE;
    }
}
