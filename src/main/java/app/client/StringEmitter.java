/*
 * Writes each outbound string to the socket of the Open event it was built with. SocketClient
 * makes one per Open event, so each instance stays tied to one connection.
 */
package app.client;

public final class StringEmitter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SocketEvent.Open emitter;

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        SocketEvent.Open event = this.emitter;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "it");
        event.send(text);
        return kotlin.Unit.INSTANCE;
    }

    public StringEmitter(SocketEvent.Open event) {
        super(1);
        this.emitter = event;
    }
}
