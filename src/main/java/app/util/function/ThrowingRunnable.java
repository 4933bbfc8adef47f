/*
 * Action with no argument or result whose run may throw any Throwable.
 */
package app.util.function;

@FunctionalInterface
public interface ThrowingRunnable {
    void run() throws Throwable;
}
