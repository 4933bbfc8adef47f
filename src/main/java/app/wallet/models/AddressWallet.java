/*
 * Models one saved wallet address: its name, address, coin, network and optional destination tag,
 * plus the book it belongs to. The constructor fills only these five descriptive fields and leaves
 * id, addressBookId and addressBookName null; of those three, only addressBookName has a setter.
 * equals and hashCode use the same five descriptive fields, so a wallet's id or book link never
 * affects equality.
 */
package app.wallet.models;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.UiHelpers;

public final class AddressWallet implements Serializable {
    
    @NotNull
    private String address;
    @Nullable
    private String addressBookName;
    @Nullable
    private Integer addressBookId;
    @NotNull
    private String coin;
    private String destinationTag;
    private Integer id;
    private String name;
    private String network;
    
    /**
     * Throws at once if address, coin or network is null; name and destinationTag may be null. The
     * parameter order, name, address, coin, network, destinationTag, differs from
     * CreateAddressWalletRequest, and because all five are Strings a swapped argument still
     * compiles.
     */
    public AddressWallet(String name, @NotNull String address, @NotNull String coin, @NotNull String network, String destinationTag) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(coin, "coin");
        Intrinsics.checkNotNullParameter(network, "network");
        this.name = name;
        this.address = address;
        this.coin = coin;
        this.network = network;
        this.destinationTag = destinationTag;
    }
    
    @NotNull
    public final String getAddress() {
        return this.address;
    }
    
    @Nullable
    public final Integer getAddressBookId() {
        return this.addressBookId;
    }
    
    @Nullable
    public final String getAddressBookName() {
        return this.addressBookName;
    }
    
    @NotNull
    public final String getCoin() {
        return this.coin;
    }
    
    @Nullable
    public final String getDestinationTag() {
        return this.destinationTag;
    }
    
    @Nullable
    public final Integer getId() {
        return this.id;
    }
    
    public final String getName() {
        return this.name;
    }
    
    @NotNull
    public final String getNetwork() {
        return this.network;
    }
    
    /**
     * Compares name, address, coin, network and destinationTag with null-safe Kotlin equality. Two
     * wallets with equal values but different ids or different books are therefore equal.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AddressWallet)) {
            return false;
        } else {
            AddressWallet that = (AddressWallet)other;
            if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.address, that.address)) {
                return false;
            } else if (!Intrinsics.areEqual(this.coin, that.coin)) {
                return false;
            } else if (!Intrinsics.areEqual(this.network, that.network)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.destinationTag, that.destinationTag);
            }
        }
    }
    
    /**
     * The only way in this class to change the book name after construction; null is accepted.
     */
    public void setAddressBookName(String name){
        this.addressBookName = name;
    }
    
    /**
     * Uses the same field order as equals. Only name and destinationTag are null-guarded and add 0
     * when absent. With every string hash 1 and no tag, the result is 954304.
     */
    public int hashCode() {
        int result = this.name != null ? this.name.hashCode() : 0;
        result = (result * 31 + this.address.hashCode()) * 31 + this.coin.hashCode();
        result = result * 31 + this.network.hashCode();
        // Shifts the running total before the tag term is added. In the documented example, a tag
        // hash of 5 instead of no tag gives 954309.
        result *= 31;
        String tag = this.destinationTag;
        return result + (tag != null ? tag.hashCode() : 0);
    }
    
    @NotNull
    public String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("AddressWallet(name=").append(this.name).append(", address=").append(this.address).append(", coin=");
        builder.append(this.coin).append(", network=").append(this.network).append(", destinationTag=");
        builder.append(this.destinationTag).append(')');
        return builder.toString();
    }
}
