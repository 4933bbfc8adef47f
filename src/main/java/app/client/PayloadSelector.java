package app.client;

public final class PayloadSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final PayloadSelector INSTANCE = new PayloadSelector();

    @Override
    public final Object invoke(Object obj) {
        // Takes the text of each event. The caller only passes SocketEvent.Message values.
        return ((SocketEvent.Message) obj).text;
    }

    public PayloadSelector() {
        super(1);
    }
}
