/*
 * Prints the stack trace of the Throwable it receives and forwards it to the owning
 * TicketViewModel's errorEvent subject; any other argument type fails the cast.
 */
package app.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorEventHandler extends Lambda implements Function1 {
    public final TicketViewModel owner;

    public ErrorEventHandler(TicketViewModel ticketViewModel) {
        super(1);
        this.owner = ticketViewModel;
    }

    @Override
    public Unit invoke(Object obj) {
        Throwable th = (Throwable) obj;
        th.printStackTrace();
        this.owner.errorEvent.onNext(th);
        return Unit.INSTANCE;
    }
}
