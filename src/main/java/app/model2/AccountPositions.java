/*
 * Holds two lists side by side: product transaction records and account positions. Each is
 * required to be non-null when the object is built, and its getter returns it unchanged.
 */
package app.model2;

import java.util.List;

import app.account.model.AccountPosition;
import kotlin.jvm.internal.Intrinsics;

public final class AccountPositions {
    private final List<ProductTransactionRecord> positions;
    private final List<AccountPosition> accountPosition;

    /**
     * The Kotlin null checks throw at once if either list is null, so both getters can be relied
     * on to return a list.
     */
    public AccountPositions(List<ProductTransactionRecord> positions, List<AccountPosition> accountPosition) {
        Intrinsics.checkNotNullParameter(positions, "positions");
        Intrinsics.checkNotNullParameter(accountPosition, "accountPosition");
        this.positions = positions;
        this.accountPosition = accountPosition;
    }

    public final List<AccountPosition> getAccountPosition() {
        return this.accountPosition;
    }

    public final List<ProductTransactionRecord> getPositions() {
        return this.positions;
    }
}
