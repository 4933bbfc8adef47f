package app.mapping;

/**
 * The key type ComponentRegistrar.putUnmodifiableMappings registers its value under (a library
 * type the shrinker merged in, matched to no library the build uses).
 */
public final class MappedType {
}
