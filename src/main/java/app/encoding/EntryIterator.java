/*
 * Iterator over an Account's key-to-collection entries that returns each as a KeyValuePair whose
 * value is wrapped by the multimap. It keeps the raw collection from the last next call so remove
 * can delete the entry, lower the multimap's total size and empty that collection.
 */
package app.encoding;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import validation.Checks;

public final class EntryIterator implements Iterator {
    public final Account map;

    public final Iterator delegate;

    public EntryIterator(Account stateView) {
        map = stateView;
        delegate = stateView.entries.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        Map.Entry collectionEntry = (Map.Entry) delegate.next();
        currentValues = (Collection) collectionEntry.getValue();
        Object key = collectionEntry.getKey();
        return new KeyValuePair(key,
                map.multimap.wrapCollection(key, (Collection) collectionEntry.getValue()));
    }

    public Collection currentValues;

    @Override
    public void remove() {
        // A second remove without next fails, because remove resets currentValues to null.
        Checks.checkState(currentValues != null, "no calls to next() since the last call to remove()");
        delegate.remove();
        Multimap.decrementTotalSize(map.multimap, currentValues.size());
        currentValues.clear();
        currentValues = null;
    }
}
