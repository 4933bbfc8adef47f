/*
 * Tracer whose close and write methods ignore their arguments. self returns this same object, and
 * all callers can share INSTANCE.
 */
package app.codec;

public final class NoOpTracer extends Tracer {
    public static final NoOpTracer INSTANCE = new NoOpTracer();

    public NoOpTracer() {
        // Gives the Tracer constructor a fixed tag and null.
        super("unusedTag", null);
    }

    @Override
    public final void close() {
    }

    @Override
    public final void writeDuration(long value) {
    }

    @Override
    public final void writeLong(long value) {
    }

    @Override
    public final Tracer self() {
        return this;
    }
}
