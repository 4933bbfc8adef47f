package app.mapping;

/**
 * The key type ComponentRegistrar.putUnmodifiableMappings registers its value under. Was missing
 * (a library type the shrinker merged in, not matched to a served library): written from that call.
 */
public final class MappedType {
}
