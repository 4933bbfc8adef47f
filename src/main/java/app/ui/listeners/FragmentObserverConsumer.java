/*
 * Wraps a Kotlin Function1 as an RxJava Consumer for a fragment's subscriptions: accept passes
 * each emitted item to callback.invoke and drops the returned object. Because every branch of the
 * switch makes the same call, the stored kind decides which case runs but not the result.
 */
package app.ui.listeners;

import kotlin.jvm.functions.Function1;

// Every kind forwards the emitted value to the wrapped callback.
public final class FragmentObserverConsumer implements io.reactivex.rxjava3.functions.Consumer {
    /**
     * Values 0 through 28 match a case and all others, including negatives, fall to default; a
     * consumer built with kind 40 behaves exactly like one built with kind 0.
     */
    public final int kind;
    /**
     * Held as the raw Function1 type and never null-checked, so a null here only surfaces as a
     * NullPointerException once the first item arrives.
     */
    public final Function1 callback;

    public FragmentObserverConsumer(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        // No filtering happens before dispatch: null items are forwarded as they are, and a
        // callback expecting a specific type may throw ClassCastException on another.
        switch (this.kind) {
            case 0:
                // An exception from invoke is not caught here; it leaves accept and is handled by
                // the RxJava caller.
                this.callback.invoke(value);
                return;
            case 1:
                this.callback.invoke(value);
                return;
            case 2:
                this.callback.invoke(value);
                return;
            case 3:
                this.callback.invoke(value);
                return;
            case 4:
                this.callback.invoke(value);
                return;
            case 5:
                this.callback.invoke(value);
                return;
            case 6:
                this.callback.invoke(value);
                return;
            case 7:
                this.callback.invoke(value);
                return;
            case 8:
                this.callback.invoke(value);
                return;
            case 9:
                this.callback.invoke(value);
                return;
            case 10:
                this.callback.invoke(value);
                return;
            case 11:
                this.callback.invoke(value);
                return;
            case 12:
                this.callback.invoke(value);
                return;
            case 13:
                this.callback.invoke(value);
                return;
            case 14:
                this.callback.invoke(value);
                return;
            case 15:
                this.callback.invoke(value);
                return;
            case 16:
                this.callback.invoke(value);
                return;
            case 17:
                this.callback.invoke(value);
                return;
            case 18:
                this.callback.invoke(value);
                return;
            case 19:
                this.callback.invoke(value);
                return;
            case 20:
                this.callback.invoke(value);
                return;
            case 21:
                this.callback.invoke(value);
                return;
            case 22:
                this.callback.invoke(value);
                return;
            case 23:
                this.callback.invoke(value);
                return;
            case 24:
                this.callback.invoke(value);
                return;
            case 25:
                this.callback.invoke(value);
                return;
            case 26:
                this.callback.invoke(value);
                return;
            case 27:
                this.callback.invoke(value);
                return;
            case 28:
                this.callback.invoke(value);
                return;
            default:
                this.callback.invoke(value);
                return;
        }
    }
}
