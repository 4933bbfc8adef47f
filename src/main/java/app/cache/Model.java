package app.cache;

/**
 * Was missing (written by part kyc3): a model a ModelStore saves as JSON under its class name.
 */
public interface Model {
}
