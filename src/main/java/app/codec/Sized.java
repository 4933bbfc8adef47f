/*
 * Declares one method, size, that reports an int count.
 */
package app.codec;

public interface Sized {
    int size();
}
