/*
 * Specializes the Glide request builder so chained calls keep the AppRequestBuilder type, and
 * AppRequestManager.as creates these builders. Most overrides call the parent method and cast the
 * result back to AppRequestBuilder. The load methods for Bitmap, String and plain objects store
 * the model in F and set H themselves, and only the Bitmap one then applies extra options.
 * Listeners are collected in list G through addListener.
 */
package app.client;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public final class AppRequestBuilder<TranscodeType> extends RequestBuilder {
    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        this.F = bitmap;
        this.H = true;
        // Applies an options object built by j7.e_2.A from t6.l_2.a, so a Bitmap model gets these
        // options while the String and Object loads return this unchanged.
        return (AppRequestBuilder) B_2(j7.e_2.A(t6.l_2.a));
    }

    @Override
    public final RequestBuilder L(Object obj) {
        this.F = obj;
        this.H = true;
        return this;
    }

    @Override
    public final RequestBuilder load(String str) {
        this.F = str;
        this.H = true;
        return this;
    }

    public final AppRequestBuilder<TranscodeType> addListener(j7.d_2<TranscodeType> requestListener) {
        if (requestListener != null) {
            if (this.G == null) {
                this.G = new ArrayList<>();
            }
            // Appends rather than replaces, so each call adds one more entry; a null argument is
            // skipped without creating the list.
            this.G.add(requestListener);
        }
        return this;
    }

    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final RequestBuilder A(j7.d_2 requestListener) {
        // Uses the same append path as addListener, so calling A twice keeps both listeners.
        addListener(requestListener);
        return this;
    }

    @Override
    public final RequestBuilder B_2(j7.a_2 options) {
        return (AppRequestBuilder) super.B_2(options);
    }

    @Override
    public final RequestBuilder load(Integer num) {
        return (AppRequestBuilder) super.load(num);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> c_5() {
        return (AppRequestBuilder) super.c_5();
    }

    public final AppRequestBuilder<TranscodeType> loadResource(Integer num) {
        return (AppRequestBuilder) super.load(num);
    }

    @Override
    public final j7.a_2 a(j7.a_2 options) {
        // Routed to the parent's B_2, not its a, so a and B_2 give the same result on this
        // builder.
        return (AppRequestBuilder) super.B_2(options);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Copies through c_5, so clone and c_5 return the same builder type.
        return c_5();
    }

    @Override
    public final j7.a_2 d(Class cls) {
        return (AppRequestBuilder) super.d(cls);
    }

    @Override
    public final j7.a_2 e(t6.l_2 strategy) {
        return (AppRequestBuilder) super.e(strategy);
    }

    @Override
    public final j7.a_2 f(a7.i_2 strategy) {
        return (AppRequestBuilder) super.f(strategy);
    }

    @Override
    public final j7.a_2 i() {
        return (AppRequestBuilder) super.i();
    }

    @Override
    public final j7.a_2 k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public final j7.a_2 l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public final j7.a_2 o(int i, int i2) {
        return (AppRequestBuilder) super.o(i, i2);
    }

    @Override
    public final j7.a_2 p() {
        return (AppRequestBuilder) super.p();
    }

    @Override
    public final j7.a_2 r(q6.g_2 option, Object obj) {
        return (AppRequestBuilder) super.r(option, obj);
    }

    @Override
    public final j7.a_2 v(q6.f_2 key) {
        return (AppRequestBuilder) super.v(key);
    }

    @Override
    public final j7.a_2 w() {
        return (AppRequestBuilder) super.w();
    }

    @Override
    public final j7.a_2 z() {
        return (AppRequestBuilder) super.z();
    }
}
