/*
 * Turns a WebSocket stream error into a WsErrorEvent carrying the error's localized message and
 * posts it on RxBus; it holds no state, so one shared INSTANCE serves every subscription.
 */
package app.client;

import app.event.WsErrorEvent;

public final class ErrorNotifier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ErrorNotifier INSTANCE = new ErrorNotifier();

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "it");
        RxBus eventBus = RxBus.INSTANCE;
        RxBus.post(new WsErrorEvent(th.getLocalizedMessage()));
        return kotlin.Unit.INSTANCE;
    }

    public ErrorNotifier() {
        super(1);
    }
}
