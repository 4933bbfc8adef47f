/*
 * Describes an image record whose nullable string fields are filled from JSON keys such as
 * "image_url", "token_id" and "smart_contact_address", plus an id that the constructor sets to an
 * empty string. All fields are final. equals, hashCode and toString cover all six fields in the
 * order id, activationTime, nftId, tokenId, smartContractAddress, imageUrl. Getters exist only for
 * the image URL, the contract address and the token id.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePicture {
    @SerializedName("activation_time")
    private final String activationTime = null;
    /**
     * This field has no SerializedName, so Gson matches it by its field name.
     */
    private final String id;
    @SerializedName("image_url")
    private final String imageUrl = null;
    @SerializedName("nft_id")
    private final String nftId = null;
    /**
     * Gson maps this field from the key exactly as written in the annotation, not from the field
     * name.
     */
    @SerializedName("smart_contact_address")
    private final String smartContractAddress = null;
    @SerializedName("token_id")
    private final String tokenId = null;

    /**
     * This is the only constructor and it takes no arguments, so an instance built in code has
     * every field other than id set to null.
     */
    public ProfilePicture() {
        this.id = "";
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getSmartContractAddress() {
        return smartContractAddress;
    }

    public final String getTokenId() {
        return tokenId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfilePicture)) {
            return false;
        }
        ProfilePicture profilePicture = (ProfilePicture) other;
        if (!Intrinsics.areEqual(this.id, profilePicture.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activationTime, profilePicture.activationTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nftId, profilePicture.nftId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tokenId, profilePicture.tokenId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.smartContractAddress, profilePicture.smartContractAddress)) {
            return false;
        }
        return Intrinsics.areEqual(this.imageUrl, profilePicture.imageUrl);
    }

    @Override
    public final int hashCode() {
        // id is hashed without a null check, which relies on it being non-null as the constructor
        // leaves it. Each other field adds 0 when null, and every step multiplies the running
        // total by 31.
        int idHash = this.id.hashCode() * 31;
        String activationTime = this.activationTime;
        int activationTimeHash = (idHash + (activationTime != null ? activationTime.hashCode() : 0)) * 31;
        String nftId = this.nftId;
        int nftIdHash = (activationTimeHash + (nftId != null ? nftId.hashCode() : 0)) * 31;
        String tokenId = this.tokenId;
        int tokenIdHash = (nftIdHash + (tokenId != null ? tokenId.hashCode() : 0)) * 31;
        String smartContractAddress = this.smartContractAddress;
        int addressHash = (tokenIdHash + (smartContractAddress != null ? smartContractAddress.hashCode() : 0)) * 31;
        String imageUrl = this.imageUrl;
        return addressHash + (imageUrl != null ? imageUrl.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("ProfilePicture(id=");
        builder.append(this.id);
        builder.append(", activationTime=");
        builder.append(this.activationTime);
        builder.append(", nftId=");
        builder.append(this.nftId);
        builder.append(", tokenId=");
        builder.append(this.tokenId);
        builder.append(", smartContractAddress=");
        builder.append(this.smartContractAddress);
        builder.append(", imageUrl=");
        return unnamed.MiscHelpers.appendChar(builder, this.imageUrl, ')');
    }
}
