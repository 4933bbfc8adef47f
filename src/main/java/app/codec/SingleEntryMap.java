/*
 * Holds one key-value pair in a two-slot array, with the key at index 0 and the value at index 1.
 * Lookups match the key using equals.
 */
package app.codec;

import java.util.Objects;

public final class SingleEntryMap extends ImmutableMapBase {
    public final transient Object[] keysAndValues;

    public SingleEntryMap(Object[] keysAndValues) {
        this.keysAndValues = keysAndValues;
    }

    @Override
    public final Object get(Object key) {
        Object[] entries = keysAndValues;
        if (key == null) {
            // A null key never matches and returns null without reading the array.
            return null;
        }
        Object storedKey = entries[0];
        Objects.requireNonNull(storedKey);
        // Matching uses the stored key's equals method, called with the given key.
        if (storedKey.equals(key)) {
            Object value = entries[1];
            // A null stored value raises NullPointerException here.
            Objects.requireNonNull(value);
            if (value == null) {
                return null;
            }
            return value;
        }
        return null;
    }

    @Override
    public final int size() {
        // Always 1, whatever the array holds.
        return 1;
    }
}
