package app.client;

/**
 * Passes each string it receives to the event object it was built with, one call per string.
 */
public final class StringEmitter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ib.f_2.e_2 emitter;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        ib.f_2.e_2 event = this.emitter;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "it");
        event.a(str);
        return kotlin.Unit.INSTANCE;
    }

    public StringEmitter(ib.f_2.e_2 event) {
        super(1);
        this.emitter = event;
    }
}
