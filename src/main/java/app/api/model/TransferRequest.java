/*
 * Mutable request for a token transfer that is Serializable and written to JSON by Gson field
 * names. Both constructors leave all seven fields null, and setters fill them, three of which
 * store fixed strings for the network, comment and token address. equals and hashCode read every
 * field null-safely, so their results change as setters run, and an instance should not be mutated
 * while it is stored as a hash key.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.UiHelpers;

import java.io.Serializable;
import java.math.BigDecimal;

public final class TransferRequest implements Serializable {

    /**
     * A boxed Integer, so it can stay null until setProductId is called.
     */
    @SerializedName("productId")
    private Integer productId = null;
    @SerializedName("amount")
    private BigDecimal amount = null;
    @SerializedName("network")
    private String network = null;
    @SerializedName("comment")
    private String comment = null;
    @SerializedName("tokenAddress")
    private String tokenAddress = null;
    @SerializedName("sender")
    private TransferParty sender = null;
    @SerializedName("receiver")
    private TransferParty receiver = null;

    // Default-arguments constructor; every field keeps its null initializer.
    public TransferRequest(Integer productId, BigDecimal amount, String network, String comment, String tokenAddress, TransferParty sender, TransferParty receiver, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    @Override
    public final String toString() {
        return unnamed.UiHelpers.builderOf("TransferRequest(productId=").append(this.productId).append(", amount=").append(this.amount).append(", network=").append(this.network).append(", comment=").append(this.comment).append(", tokenAddress=").append(this.tokenAddress).append(", sender=").append(this.sender).append(", receiver=").append(this.receiver).append(')').toString();
    }

    public TransferRequest() {
        // Delegates with nulls, so the new request has every field null until the setters run.
        this(null, null, null, null, null, null, null, 127, null);
    }

    /**
     * Stores the reference as given; null is allowed, and equals and hashCode accept it.
     */
    public final void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public final void setDefaultComment() {
        // Stores a fixed literal and overwrites any earlier value; no other method here sets
        // comment.
        this.comment = "asdf";
    }

    public final void setDefaultNetwork() {
        // The only way in this class to set network; it always stores the same literal.
        this.network = "fuse";
    }

    public final void setProductId(Integer productId) {
        this.productId = productId;
    }

    public final void setReceiver(TransferParty receiver) {
        this.receiver = receiver;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferRequest)) {
            return false;
        }
        TransferRequest transferRequest = (TransferRequest) obj;
        // areEqual handles a null on either side, so two freshly built requests compare equal.
        if (!Intrinsics.areEqual(this.productId, transferRequest.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, transferRequest.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.network, transferRequest.network)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.comment, transferRequest.comment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tokenAddress, transferRequest.tokenAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sender, transferRequest.sender)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiver, transferRequest.receiver)) {
            return false;
        }
        return true;
    }

    public final void setSender(TransferParty sender) {
        this.sender = sender;
    }

    public final void setDefaultTokenAddress() {
        // Stores a fixed literal; no setter here accepts any other value for tokenAddress.
        this.tokenAddress = "0x7641d492c17795Fb4cbaa8DF99116c9c482C81a8";
    }

    @Override
    public final int hashCode() {
        Integer productId = this.productId;
        // productId's hash is multiplied by 31 up front, so the chain is ((((((productId*31 +
        // amount)*31 + network)*31 + comment)*31 + tokenAddress)*31 + sender)*31 + receiver.
        int productIdHash = (productId == null ? 0 : productId.hashCode()) * 31;
        BigDecimal amount = this.amount;
        int amountHash = amount == null ? 0 : amount.hashCode();
        String network = this.network;
        int networkHash = network == null ? 0 : network.hashCode();
        String comment = this.comment;
        int commentHash = comment == null ? 0 : comment.hashCode();
        String tokenAddress = this.tokenAddress;
        int tokenAddressHash = tokenAddress == null ? 0 : tokenAddress.hashCode();
        TransferParty sender = this.sender;
        int senderHash = sender == null ? 0 : sender.hashCode();
        TransferParty receiver = this.receiver;
        // With only productId set to 1, which hashes to 1, the result is 31^6 = 887503681; with
        // every field null it is 0.
        return ((senderHash + ((tokenAddressHash + ((commentHash + ((networkHash + ((amountHash + productIdHash) * 31)) * 31)) * 31)) * 31)) * 31) + (receiver != null ? receiver.hashCode() : 0);
    }
}
