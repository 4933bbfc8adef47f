package app.api.model;

import java.io.Serializable;

/**
 * The sender or receiver of a TransferRequest. No caller reads or
 * fills one, so it has no fields; equality is identity.
 */
public final class TransferParty implements Serializable {
}
