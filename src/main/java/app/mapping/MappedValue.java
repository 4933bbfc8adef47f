package app.mapping;

/**
 * The value ComponentRegistrar.putUnmodifiableMappings puts in its map. Was missing (a library
 * type the shrinker merged in, not matched to a served library): written from that call.
 */
public interface MappedValue {
}
