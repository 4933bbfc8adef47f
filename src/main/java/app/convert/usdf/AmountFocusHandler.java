package app.convert.usdf;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AmountFocusHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ConvertUsdfAdapter this$0;
    public final ConvertUsdfAdapter.ViewHolder $holder;

    public AmountFocusHandler(ConvertUsdfAdapter convertUsdfAdapter, ConvertUsdfAdapter.ViewHolder viewHolder) {
        super(1);
        this.this$0 = convertUsdfAdapter;
        this.$holder = viewHolder;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        boolean hasFocus = ((Boolean) obj).booleanValue();
        // Flag the adapter while focus is cleared programmatically
        this.this$0.setUpdating(true);
        // clearFocus notifies focus listeners synchronously, so the flag is true while they run
        // and false again on return.
        if (!hasFocus) {
            this.$holder.getBinding().edtAmount.clearFocus();
        }
        this.this$0.setUpdating(false);
        return Unit.INSTANCE;
    }
}
