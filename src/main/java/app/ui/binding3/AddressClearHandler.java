package app.ui.binding3;

import com.obderen.android.ui.custom.ObderenAddressField;

import eu.Function0;

import fu.Lambda;

import st.Unit;

/**
 * Takes no arguments and only forwards to the field's onActionDone callback.
 */
public final class AddressClearHandler extends Lambda implements Function0 {
    public final ObderenAddressField view;

    public AddressClearHandler(ObderenAddressField obderenAddressField) {
        super(0);
        this.view = obderenAddressField;
    }

    @Override
    public final Unit invoke() {
        this.view.onActionDone.invoke();
        return Unit.a;
    }
}
