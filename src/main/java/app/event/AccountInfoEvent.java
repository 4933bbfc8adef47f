/*
 * Carries one non-null AccountInfo as an immutable value. The constructor rejects null, and
 * equality, hashing and text all follow that single field.
 */
package app.event;

import app.account.model.AccountInfo;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class AccountInfoEvent {
    public final AccountInfo data;

    public AccountInfoEvent(AccountInfo accountInfo) {
        // Kotlin's Intrinsics check throws on null and names the parameter "data", so hashCode can
        // call data.hashCode() without a null test.
        Intrinsics.checkNotNullParameter(accountInfo, "data");
        this.data = accountInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AccountInfoEvent)) return false;
        AccountInfoEvent accountInfoEvent = (AccountInfoEvent) obj;
        // Intrinsics.areEqual is a null-safe equals, so two events are equal exactly when their
        // AccountInfo objects are equal.
        return Intrinsics.areEqual(this.data, accountInfoEvent.data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return UiHelpers.builderOf("AccountInfoEvent(data=").append(this.data).append(')').toString();
    }
}
