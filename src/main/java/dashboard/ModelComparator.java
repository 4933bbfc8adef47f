/*
 * Two-argument comparator function that orders banners by ascending order number. ProductsCallback
 * wraps it to sort banners. Both arguments must be non-null, and Intrinsics.compare returns -1, 0
 * or 1.
 */
package dashboard;

import app.model2.Banner;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ModelComparator extends Lambda<Integer> implements Function2<Banner, Banner, Integer> {
    public static final ModelComparator INSTANCE = new ModelComparator();

    public ModelComparator() {
        super(2);
    }

    @Override
    public final Integer invoke(Banner first, Banner second) {
        Intrinsics.checkNotNullParameter(first, "o1");
        Intrinsics.checkNotNullParameter(second, "o2");
        return Intrinsics.compare(first.getOrderNumber(), second.getOrderNumber());
    }
}
