/*
 * One-argument function whose apply may throw any Throwable, checked exceptions included.
 */
package app.util.function;

@FunctionalInterface
public interface ThrowingFunction<T, R> {
    R apply(T value) throws Throwable;
}
