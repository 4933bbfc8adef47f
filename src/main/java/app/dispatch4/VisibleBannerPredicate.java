/*
 * Kotlin one-argument predicate that BannerCallback uses, through one shared instance, to keep
 * public banners. It returns true only for a non-null Banner whose isPublic is true.
 */
package app.dispatch4;

import app.model2.Banner;

/**
 * Predicate: true for a non-null banner that is public.
 */
public final class VisibleBannerPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final VisibleBannerPredicate instance = new VisibleBannerPredicate();

    public VisibleBannerPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object banner) {
        // A null banner gives false before the cast. A non-null value of another type throws
        // ClassCastException.
        return banner != null && ((Banner) banner).isPublic();
    }
}
