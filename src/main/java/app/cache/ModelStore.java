package app.cache;

/**
 * Was missing (written by part kyc3): where app.codec.AppUtils keeps a model, one file per model
 * class.
 */
public interface ModelStore {
    void save(Model model);
}
