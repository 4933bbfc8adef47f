/*
 * Takes a PositionInfoDisplay and shows a SharingDialogFragment built from it in the owner
 * fragment's child fragment manager, then returns Unit to the Kotlin caller.
 */
package futures.ui;

import app.model2.PositionInfoDisplay;
import app.sharing.SharingDialogFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ShowInfoDialogLambda extends Lambda implements Function1 {
    public final futures.ui.FuturesOrderFragment owner;

    public ShowInfoDialogLambda(futures.ui.FuturesOrderFragment futuresOrderFragment) {
        super(1);
        this.owner = futuresOrderFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        PositionInfoDisplay it = (PositionInfoDisplay) obj;
        // A null argument throws here, before any dialog is created.
        Intrinsics.checkNotNullParameter(it, "it");
        SharingDialogFragment sharingDialogFragment = new SharingDialogFragment(it);
        sharingDialogFragment.show(this.owner.getChildFragmentManager(), null);
        return Unit.INSTANCE;
    }
}
