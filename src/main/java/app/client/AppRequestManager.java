/*
 * Makes the Glide request manager hand out AppRequestBuilder instances and AppRequestOptions, so
 * the load helpers give callers the app's typed builders.
 */
package app.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class AppRequestManager extends RequestManager {
    @Override
    public final RequestBuilder m() {
        return (AppRequestBuilder) as(Bitmap.class).B_2(RequestManager.l);
    }

    @Override
    public final void r(j7.e_2 requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.r(requestOptions);
        } else {
            // Any other options object is first merged into a fresh AppRequestOptions through
            // applyOptions, so the parent only ever receives that subclass.
            super.r(new AppRequestOptions().applyOptions(requestOptions));
        }
    }

    public final AppRequestBuilder<Drawable> loadBitmap(Bitmap bitmap) {
        return (AppRequestBuilder) n().load(bitmap);
    }

    public final AppRequestBuilder<Drawable> loadResourceId(Integer num) {
        return (AppRequestBuilder) n().load(num);
    }

    public final AppRequestBuilder<Drawable> loadString(String str) {
        RequestBuilder builder = n();
        // The return of load is ignored because AppRequestBuilder.load(String) returns this, so
        // builder already holds the string.
        builder.load(str);
        return (AppRequestBuilder) builder;
    }

    public AppRequestManager(Glide glide, g7.f_2 lifecycle, g7.k_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder as(Class cls) {
        // Every builder created here is an AppRequestBuilder, which the cast in m relies on.
        return new AppRequestBuilder<>(this.a, this, cls, this.b);
    }

    @Override
    public final RequestBuilder n() {
        return (AppRequestBuilder) super.n();
    }
}
