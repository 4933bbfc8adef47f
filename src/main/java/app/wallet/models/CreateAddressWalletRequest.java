/*
 * Carries the values needed to create one address-book entry: a user id, a book id and five
 * strings for name, network, address, coin and destination tag. The constructor rejects any null
 * string, so later methods hash and compare the strings without guards. All fields are final, and
 * equals, hashCode and toString walk them in constructor order; userId and addressBookId have no
 * getters.
 */
package app.wallet.models;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.UiHelpers;

public final class CreateAddressWalletRequest implements Serializable {
   
    private final String address;
    private final String coin;
    private final String destinationTag;
    private final String name;
    private final String network;
    private final int addressBookId;
    private final int userId;
    
    /**
     * Throws at once on any null string, including destinationTag, which AddressWallet allows to
     * be null, so a caller with no tag must still pass a non-null value. The five String
     * parameters come in a different order from AddressWallet's constructor, and a swapped pair
     * still compiles.
     */
    public CreateAddressWalletRequest(int userId, int addressBookId, @NotNull String name, @NotNull String network, @NotNull String address, @NotNull String coin, @NotNull String destinationTag) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(coin, "coin");
        Intrinsics.checkNotNullParameter(destinationTag, "destinationTag");
        this.userId = userId;
        this.addressBookId = addressBookId;
        this.name = name;
        this.network = network;
        this.address = address;
        this.coin = coin;
        this.destinationTag = destinationTag;
    }
    
    @NotNull
    public final String getAddress() {
        return this.address;
    }
    
    @NotNull
    public final String getCoin() {
        return this.coin;
    }
    
    @NotNull
    public final String getDestinationTag() {
        return this.destinationTag;
    }
    
    @NotNull
    public final String getName() {
        return this.name;
    }
    
    @NotNull
    public final String getNetwork() {
        return this.network;
    }
    
    /**
     * Example: userId 1, addressBookId 2 and every string hash 0 give 1, 33, 1023, 983103,
     * 30476193 and finally 944761983. With real string hashes the products exceed the int range
     * and wrap, as Java int arithmetic does.
     */
    public int hashCode() {
        int result = this.userId;
        result = result * 31 + this.addressBookId;
        result = result * 31 + this.name.hashCode();
        result = (result * 31 + this.network.hashCode()) * 31 + this.address.hashCode();
        result = result * 31 + this.coin.hashCode();
        return result * 31 + this.destinationTag.hashCode();
    }
    
    @NotNull
    public String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("CreateAddressWalletRequest(userId=").append(this.userId).append(", addressBookId=").append(this.addressBookId).append(", name=");
        builder.append(this.name).append(", network=").append(this.network).append(", address=");
        builder.append(this.address).append(", coin=").append(this.coin).append(", destinationTag=");
        builder.append(this.destinationTag).append(')');
        return builder.toString();
    }
    
    /**
     * Checks the two ids first, then the strings in constructor order. Kotlin areEqual is
     * null-safe, though the constructor already excludes nulls.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CreateAddressWalletRequest)) {
            return false;
        } else {
            CreateAddressWalletRequest that = (CreateAddressWalletRequest)other;
            if (this.userId != that.userId) {
                return false;
            } else if (this.addressBookId != that.addressBookId) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.network, that.network)) {
                return false;
            } else if (!Intrinsics.areEqual(this.address, that.address)) {
                return false;
            } else if (!Intrinsics.areEqual(this.coin, that.coin)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.destinationTag, that.destinationTag);
            }
        }
    }
}
