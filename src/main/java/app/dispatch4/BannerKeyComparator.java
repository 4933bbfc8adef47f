/*
 * Kotlin two-argument function that compares two Banner objects by their order values and returns
 * Intrinsics.compare's -1, 0 or 1. Both arguments are cast to Banner, so any other type throws
 * ClassCastException.
 */
package app.dispatch4;

import app.model2.Banner;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final
class BannerKeyComparator
  extends Lambda
  implements Function2 {

    public static final BannerKeyComparator instance = new BannerKeyComparator();

    public BannerKeyComparator() {

        super(2);
    }

    @Override
    public final Object invoke(Object banner1, Object banner2) {

        Banner banner11 = (Banner) banner1;
        Banner banner21 = (Banner) banner2;
        // For example, orders 2 and 5 give -1, so the first banner sorts earlier, and equal orders
        // give 0.
        return Intrinsics.compare(banner11.getOrder(), banner21.getOrder());
    }
}
