/*
 * Selector that ignores the lens positions it is given and returns the lens position fixed at
 * construction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.fotoapparat.characteristic.LensPosition;

// Lambda: returns lens position parameter
public final class LensPositionLambda extends Lambda implements Function1 {
    public final LensPosition lens;

    public LensPositionLambda(LensPosition lens) {
        super(1);
        this.lens = lens;
    }

    @Override
    public final Object invoke(Object characteristics) {
        // The argument must be a non-null Iterable. The cast runs before the null check, so any
        // other type throws ClassCastException.
        Intrinsics.checkNotNullParameter((Iterable)characteristics, "$this$lensPosition");
        return this.lens;
    }
}
