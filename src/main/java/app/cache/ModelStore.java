package app.cache;

/**
 * Where app.codec.AppUtils keeps a model, one file per model
 * class.
 */
public interface ModelStore {
    void save(Model model);
}
