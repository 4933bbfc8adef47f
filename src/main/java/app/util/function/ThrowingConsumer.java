/*
 * Consumer of one value whose accept may throw any Throwable.
 */
package app.util.function;

@FunctionalInterface
public interface ThrowingConsumer<T> {
    void accept(T value) throws Throwable;
}
