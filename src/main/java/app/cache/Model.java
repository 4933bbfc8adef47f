package app.cache;

/**
 * A model a ModelStore saves as JSON under its class name.
 */
public interface Model {
}
