/*
 * Entry-set view over an Account: iteration goes through EntryIterator, membership uses the
 * entries map's own entry set, and removal deletes a matching key with all its values from the
 * multimap.
 */
package app.encoding;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntrySetView extends MarketPairViewHolder {
    public final Account map;

    public EntrySetView(Account stateView) {
        map = stateView;
    }

    @Override
    public Iterator iterator() {
        return new EntryIterator(map);
    }

    @Override
    public boolean contains(Object o) {
        Collection entrySet = map.entries.entrySet();
        Objects.requireNonNull(entrySet);
        boolean found = false;
        try {
            found = entrySet.contains(o);
        } catch (ClassCastException | NullPointerException e) {
            // Unsupported entries count as absent.
        }
        return found;
    }

    @Override
    public boolean remove(Object o) {
        if (contains(o)) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
            Objects.requireNonNull(entry);
            // Deletes the key from multimap.map, not from map.entries, and returns true whenever
            // contains matched, even if no collection was stored.
            Multimap multimap = map.multimap;
            Object key = entry.getKey();
            Map backing = multimap.map;
            Objects.requireNonNull(backing);
            Object removed = null;
            try {
                removed = backing.remove(key);
            } catch (ClassCastException | NullPointerException e) {
                // Unsupported keys count as absent.
            }
            Collection values = (Collection) removed;
            if (values != null) {
                // Size is read before clear so totalSize drops by the real count; for example, a
                // key with 3 values lowers it by 3.
                int size = values.size();
                values.clear();
                multimap.totalSize -= size;
            }
            return true;
        }
        return false;
    }
}
