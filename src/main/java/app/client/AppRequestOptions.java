/*
 * Subclass of j7.e_2 whose overrides call the parent and cast the result back to
 * AppRequestOptions, so chained option calls keep this type. AppRequestManager.r uses applyOptions
 * to turn other option objects into one of these.
 */
package app.client;

public final class AppRequestOptions extends j7.e_2 {
    public final AppRequestOptions applyOptions(j7.a_2<?> options) {
        // Makes the same call as the override a; the cast throws ClassCastException if the parent
        // returns anything other than an AppRequestOptions.
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final j7.a_2 a(j7.a_2 options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final j7.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final j7.a_2 c_5() {
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Goes through the parent's c_5, so clone matches c_5 rather than Object.clone.
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public final j7.a_2 d(Class cls) {
        return (AppRequestOptions) super.d(cls);
    }

    @Override
    public final j7.a_2 e(t6.l_2 strategy) {
        return (AppRequestOptions) super.e(strategy);
    }

    @Override
    public final j7.a_2 f(a7.i_2 strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @Override
    public final j7.a_2 h() {
        // Unlike the other overrides, this one skips the parent method: it only sets t and returns
        // the same instance.
        this.t = true;
        return this;
    }

    @Override
    public final j7.a_2 i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    public final j7.a_2 k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public final j7.a_2 l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public final j7.a_2 o(int i, int i2) {
        return (AppRequestOptions) super.o(i, i2);
    }

    @Override
    public final j7.a_2 p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    public final j7.a_2 r(q6.g_2 option, Object obj) {
        return (AppRequestOptions) super.r(option, obj);
    }

    @Override
    public final j7.a_2 v(q6.f_2 key) {
        return (AppRequestOptions) super.v(key);
    }

    @Override
    public final j7.a_2 w() {
        return (AppRequestOptions) super.w();
    }

    @Override
    public final j7.a_2 z() {
        return (AppRequestOptions) super.z();
    }
}
