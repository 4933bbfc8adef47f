/*
 * Set view built from a map and a list. Membership checks go to the map, while iteration and array
 * copying go to the list, so contains and iterator agree only when both hold the same entries.
 */
package app.codec;

import java.util.Iterator;
import java.util.Objects;

public final class SingletonEntrySet extends ImmutableSetBase {
    public final transient ImmutableMapBase map;
    public final transient ImmutableListBase list;

    public SingletonEntrySet(ImmutableMapBase map, ImmutableListBase list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        return list.copyIntoArray(dst);
    }

    @Override
    public final boolean contains(Object obj) {
        // An object is contained only when map.get returns a non-null value for it.
        return map.get(obj) != null;
    }


    @Override
    public final int size() {
        // Always 1. The cast throws ClassCastException if the map is not a SingleEntryMap.
        Objects.requireNonNull((SingleEntryMap) map);
        return 1;
    }

    @Override
    public final Iterator iterator() {
        // Iteration starts at position 0 of the list.
        return list.listIterator(0);
    }
}
