package app.client;

/**
 * Passes each string it receives to the event object it was built with, one call per string.
 */
public final class StringEmitter extends fu.Lambda implements eu.Function1 {
    public final ib.f_2.e_2 emitter;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        ib.f_2.e_2 event = this.emitter;
        fu.Intrinsics.f(str, "it");
        event.a(str);
        return st.Unit.INSTANCE;
    }

    public StringEmitter(ib.f_2.e_2 event) {
        super(1);
        this.emitter = event;
    }
}
