/*
 * Walks a set of Item factories and throws NullPointerException at the first null element; each
 * element only stores a null key mapped to null, so the map holds at most one entry.
 */
package app.registry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class ObjectRegistry {
	public final HashMap modelToLoaderMap = new HashMap();

	public ObjectRegistry(Set<Item> factories) {
		Iterator<Item> iterator = factories.iterator();
		while (iterator.hasNext()) {
			Item factory = iterator.next();
			Objects.requireNonNull(factory);
			this.modelToLoaderMap.put(null, null);
		}
	}

	public static final class Item {
	}
}
