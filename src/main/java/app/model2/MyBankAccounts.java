/*
 * Wraps a non-null list of BankAccount read from the JSON key "data" and makes it Serializable,
 * with equality and hashing delegated to the list.
 */
package app.model2;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MyBankAccounts implements Serializable {
    @com.google.gson.annotations.SerializedName("data")
    private final List<BankAccount> bankAccounts;

    /**
     * A null list throws here, which lets hashCode call the list directly.
     */
    public MyBankAccounts(List<BankAccount> bankAccounts) {
        Intrinsics.checkNotNullParameter(bankAccounts, "bankAccounts");
        this.bankAccounts = bankAccounts;
    }

    @Override
    public final String toString() {
        StringBuilder r = unnamed.UiHelpers.builderOf("MyBankAccounts(bankAccounts=");
        r.append(this.bankAccounts);
        r.append(')');
        return r.toString();
    }

    /**
     * Returns the held list reference, not a copy.
     */
    public final List<BankAccount> getBankAccounts() {
        return this.bankAccounts;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyBankAccounts)) {
            return false;
        }
        // Equality depends only on the two lists.
        if (!Intrinsics.areEqual(this.bankAccounts, ((MyBankAccounts) obj).bankAccounts)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.bankAccounts.hashCode();
    }
}
