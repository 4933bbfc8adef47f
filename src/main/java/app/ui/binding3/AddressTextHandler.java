/*
 * One-argument callback that hands a non-null string straight to the address field's
 * onValueSubmitted callback, leaving the error label and hint as they are.
 */
package app.ui.binding3;

import com.obderen.android.ui.custom.ObderenAddressField;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class AddressTextHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final ObderenAddressField view;

    public AddressTextHandler(ObderenAddressField obderenAddressField) {
        super(1);
        this.view = obderenAddressField;
    }

    @Override
    public final Unit invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        this.view.onValueSubmitted.invoke(str);
        return Unit.INSTANCE;
    }
}
