/*
 * Abstract access to list fields at a given offset within a message, with one full and one lite
 * implementation created once in the static block.
 */
package app.message;

public abstract class UnsafeAccessor {

    public static final FullListAccessor FULL;
    public static final LiteListAccessor LITE;

    public abstract void makeImmutableListAt(Object message, long offset);

    public abstract void mergeListsAt(Object target, Object source, long offset);

    static {
        FULL = new FullListAccessor();
        LITE = new LiteListAccessor();
    }
}
