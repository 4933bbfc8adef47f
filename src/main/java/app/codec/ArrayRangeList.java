package app.codec;

import dimension.DimensionUtils;
import java.util.Objects;

/**
 * Read-only list over every second array slot from offset. The array needs at least offset +
 * 2*length - 1 slots.
 */
public final class ArrayRangeList extends ImmutableListBase {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ArrayRangeList(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int n) {
        // Index n is checked against length before any array read.
        DimensionUtils.checkIndex(n, length);
        // Elements sit at every second slot, starting from the offset.
        Object item = elements[n + n + offset];
        // A null slot throws here instead of being returned.
        Objects.requireNonNull(item);
        return item;
    }

    @Override
    public final int size() {
        return length;
    }
}
