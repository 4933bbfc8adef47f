/*
 * Acts as a one-argument function bound to a FuturesOrderFragment. Invoking it with a Position2
 * builds an AdjustTpSlDialog for that position and shows it in the fragment's child fragment
 * manager. Unlike the leverage reference, it logs no tap event.
 */
package futures.ui;

import androidx.fragment.app.FragmentManager;

import app.futures.dialogs.AdjustTpSlDialog;
import app.model2.Position2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

import kotlin.reflect.KProperty;

import kotlin.Unit;

public final class AdjustTpslRef extends FunctionReferenceImpl implements Function1 {
    public AdjustTpslRef(Object obj) {
        super(1, obj, FuturesOrderFragment.class, "showAdjustTPSL", "showAdjustTPSL(Lcom/obderen/android/core/domain/rest/PositionInfo;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Position2 positionInfo = (Position2) obj;
        // A null position throws here, before the receiver is touched or any dialog is built.
        Intrinsics.checkNotNullParameter(positionInfo, "p0");
        FuturesOrderFragment futuresOrderFragment = (FuturesOrderFragment) this.receiver;
        KProperty<Object>[] delegatedProperties = FuturesOrderFragment.delegatedProperties;
        // If the reference was bound to null, this throws NullPointerException before the dialog
        // is created.
        Objects.requireNonNull(futuresOrderFragment);
        AdjustTpSlDialog position = new AdjustTpSlDialog(positionInfo);

        FragmentManager fragmentManager = futuresOrderFragment.getChildFragmentManager();
        position.show(fragmentManager, null);
        return Unit.INSTANCE;
    }
}
