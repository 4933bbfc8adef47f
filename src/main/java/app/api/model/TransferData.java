package app.api.model;

import java.io.Serializable;

/**
 * Was missing (written by wallet): the "data" object of a TransferResult. No caller reads one, so
 * it has no fields; equality is identity.
 */
public final class TransferData implements Serializable {
}
