package dashboard;

import app.model2.Banner;

import eu.Function2;

import fu.Intrinsics;
import fu.Lambda;

/**
 * Compares banners by order number; used to sort the banner list before it is cached and shown.
 */
public final class ModelComparator extends Lambda implements Function2<Banner, Banner, Integer> {
    public static final ModelComparator INSTANCE = new ModelComparator();

    public ModelComparator() {
        super(2);
    }

    @Override
    public final Integer invoke(Banner first, Banner second) {
        Intrinsics.g(first, "o1");
        Intrinsics.g(second, "o2");
        return Intrinsics.i(first.getOrderNumber(), second.getOrderNumber());
    }
}
