/*
 * Declares operations on string-keyed settings data: filtering an entry map by prefix, suffix and
 * allowed keys, normalizing a key list, and sanitizing count maps; Defaults fills omitted
 * filterEntries arguments.
 */
package app.prefs;

import java.util.List;
import java.util.Map;
import java.util.Set;


public interface SettingsStore {





    public <T> Map<String, T> filterEntries(Map<String, ? extends T> entries, String prefix, String suffix, Set<String> allowed);

    public List<String> normalizeKeys(List<String> keys);

    public Map<String, Long> sanitizeCounts(Map<String, Long> input);

    public static final class Defaults {
        // bits in mask mark arguments that take their default value
        public static Map filterEntries(SettingsStore store, Map entries, String prefix, String suffix, Set keys, int mask, Object ignore) {
            // Mask bit 2 nulls prefix, bit 4 nulls suffix, bit 8 swaps keys for an empty set; mask
            // 6 passes null for both strings but keeps keys.
            return  store.filterEntries(entries, (mask & 2) != 0 ? null : prefix, (mask & 4) != 0 ? null : suffix, (mask & 8) != 0 ? kotlin.collections.SetsKt.emptySet() : keys);
        }
    }
}
