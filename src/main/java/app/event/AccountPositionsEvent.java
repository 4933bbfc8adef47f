/*
 * Wraps a list of account positions, and equality and hashing defer to the list itself. Two events
 * match when their lists hold equal positions in the same order, per List.equals.
 */
package app.event;

import java.util.ArrayList;
import app.account.model.AccountPosition;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class AccountPositionsEvent {
    public final ArrayList<AccountPosition> accountPositions;

    /**
     * Stores the caller's list reference without a copy or null check, so later changes to that
     * list show through this event and change its hash.
     */
    public AccountPositionsEvent(ArrayList<AccountPosition> arrayList) {
        this.accountPositions = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AccountPositionsEvent)) return false;
        AccountPositionsEvent accountPositionsEvent = (AccountPositionsEvent) obj;
        return Intrinsics.areEqual(this.accountPositions, accountPositionsEvent.accountPositions);
    }

    @Override
    public final int hashCode() {
        // Needs a non-null list, since it calls the list's own hashCode.
        return this.accountPositions.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder m1 = unnamed.UiHelpers.builderOf("AccountPositionsEvent(accountPositions=");
        m1.append(this.accountPositions);
        m1.append(')');
        return m1.toString();
    }
}
