/*
 * Banner predicate that returns true only for a non-null banner whose isPrivate() is true, so a
 * null banner yields false. ProductsCallback uses it to filter banners.
 */
package dashboard;

import app.model2.Banner;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ValidModelFilter extends Lambda<Boolean> implements Function1<Banner, Boolean> {
    public static final ValidModelFilter INSTANCE = new ValidModelFilter();

    public ValidModelFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(Banner banner) {
        return Boolean.valueOf(banner != null ? banner.isPrivate() : false);
    }
}
