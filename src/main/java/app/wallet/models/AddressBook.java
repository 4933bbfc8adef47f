/*
 * Models a named address book that holds a list of AddressWallet entries, plus an id and an
 * assigned color. equals and hashCode rest only on name and the wallet list, so two books that
 * differ only in id or color compare equal. The list's own equality in turn calls
 * AddressWallet.equals on each element.
 */
package app.wallet.models;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.UiHelpers;

public final class AddressBook implements Serializable {

    private int assignedColor;
    private Integer id;
    private String name;
    private ArrayList<AddressWallet> addressBookWallets;

    public final ArrayList<AddressWallet> getAddressBookWallets() {
        return this.addressBookWallets;
    }

    public final int getAssignedColor() {
        return this.assignedColor;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Rejects null at once through the Kotlin null check. The list is stored as given, not copied,
     * so later changes made by the caller show through.
     */
    public final void setAddressBookWallets(@NotNull ArrayList<AddressWallet> addressBookWallets) {
        Intrinsics.checkNotNullParameter(addressBookWallets, "<set-?>");
        this.addressBookWallets = addressBookWallets;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AddressBook)) {
            return false;
        } else {
            AddressBook that = (AddressBook) other;
            if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.addressBookWallets, that.addressBookWallets);
            }
        }
    }

    public final void setAssignedColor(int assignedColor) {
        this.assignedColor = assignedColor;
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    /**
     * name and the list must be non-null here. Example: a name hash of 2 and an empty list, whose
     * hash is 1, give 2 * 31 + 1 = 63.
     */
    public int hashCode() {
        int result = this.name.hashCode();
        return result * 31 + this.addressBookWallets.hashCode();
    }

    @NotNull
    public String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("AddressBook(name=").append(this.name).append(", addressBookWallets=");
        builder.append(this.addressBookWallets).append(')');
        return builder.toString();
    }
}
