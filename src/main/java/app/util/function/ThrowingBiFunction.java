/*
 * Two-argument function whose apply may throw any Throwable, checked or unchecked.
 */
package app.util.function;

@FunctionalInterface
public interface ThrowingBiFunction<T1, T2, R> {
    R apply(T1 t1, T2 t2) throws Throwable;
}
