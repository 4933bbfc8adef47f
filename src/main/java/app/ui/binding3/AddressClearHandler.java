/*
 * Zero-argument callback bound to one address field: each call runs that field's onActionDone
 * callback and returns Unit.
 */
package app.ui.binding3;

import com.obderen.android.ui.custom.ObderenAddressField;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class AddressClearHandler extends Lambda implements Function0 {
    public final ObderenAddressField view;

    public AddressClearHandler(ObderenAddressField obderenAddressField) {
        // Arity 0 matches the Function0 interface.
        super(0);
        this.view = obderenAddressField;
    }

    @Override
    public final Unit invoke() {
        this.view.onActionDone.invoke();
        return Unit.INSTANCE;
    }
}
