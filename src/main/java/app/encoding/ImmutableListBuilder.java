/*
 * Append-only array builder. build passes the array and size to LazyViewModel.create and marks it
 * shared, so the next write copies it first and later adds never change what create received.
 */
package app.encoding;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

public final class ImmutableListBuilder extends ListRecord {
    public Object[] contents = new Object[4];
    public int size = 0;
    public boolean shared;

    public ImmutableListBuilder add(Object element) {
        return addInternal(element);
    }

    public ImmutableListBuilder addAll(Iterable<?> elements) {
        addAllInternal(elements);
        return this;
    }

    private ImmutableListBuilder addInternal(Object element) {
        Objects.requireNonNull(element);
        ensureCapacity(size + 1);
        contents[size++] = element;
        return this;
    }

    private ListRecord addAllInternal(Iterable<?> iterable) {
        if (iterable instanceof Collection) {
            ensureCapacity(size + ((Collection) iterable).size());
            // An OrderUpdate fills the reserved room in bulk via copyTo, which returns the new
            // size, while other collections add one by one.
            if (iterable instanceof OrderUpdate) {
                size = ((OrderUpdate) iterable).copyTo(contents, size);
                return this;
            }
        }
        for (Object element : iterable) {
            addInternal(element);
        }
        return this;
    }

    public void ensureCapacity(int minCapacity) {
        Object[] oldContents = contents;
        final int oldCapacity = oldContents.length;
        if (oldCapacity < minCapacity) {
            // Grows to 1.5x plus one, so 4 becomes 7. If that is still short it grows to a power
            // of two: for minCapacity 20, highestOneBit(19) is 16, giving 32.
            int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            if (newCapacity < minCapacity) {
                int highestOneBit = Integer.highestOneBit(minCapacity - 1);
                newCapacity = highestOneBit + highestOneBit;
            }
            // A negative size means int overflow, so it is capped at Integer.MAX_VALUE.
            contents = Arrays.copyOf(oldContents, newCapacity < 0 ? Integer.MAX_VALUE : newCapacity);
            shared = false;
        } else if (shared) {
            oldContents = (Object[]) oldContents.clone();
            contents = oldContents;
            shared = false;
        }
    }

    public LazyViewModel build() {
        shared = true;
        return LazyViewModel.create(contents, size);
    }
}
