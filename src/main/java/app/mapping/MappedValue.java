package app.mapping;

/**
 * The value ComponentRegistrar.putUnmodifiableMappings puts in its map (a library type the
 * shrinker merged in, matched to no library the build uses).
 */
public interface MappedValue {
}
