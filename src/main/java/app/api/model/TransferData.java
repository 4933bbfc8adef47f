package app.api.model;

import java.io.Serializable;

/**
 * The "data" object of a TransferResult. No caller reads one, so
 * it has no fields; equality is identity.
 */
public final class TransferData implements Serializable {
}
