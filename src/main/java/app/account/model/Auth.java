/*
 * Models the server's answer to a sign-in attempt: whether it succeeded, an error message, the
 * user id, two-factor state and tokens, lock state and optional extra information. Gson fills the
 * fields through the SerializedName keys, and the class is Parcelable so the result can be passed
 * between Android components. writeToParcel and AuthCreator.createFromParcel must handle the same
 * values in the same order, with the nullable Boolean and Integer each preceded by a presence
 * flag. extraInfo travels through the parcel but is left out of equals, hashCode and toString.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Auth implements Parcelable {

    /**
     * Boxed so a missing value stays null; for this reason the parcel code writes a presence flag
     * before it.
     */
    @SerializedName("Authenticated")
    private Boolean authenticated;

    @SerializedName("errormsg")
    private String errormsg;

    @SerializedName("UserId")
    private Integer userId;

    /**
     * Primitive, unlike authenticated, so the parcel carries it as a plain 0 or 1 with no presence
     * flag.
     */
    @SerializedName("Requires2FA")
    private boolean requires2FA;

    @SerializedName("AuthType")
    private String authType;

    @SerializedName("SessionToken")
    private String sessionToken;

    @SerializedName("twoFaToken")
    private String twoFaToken;

    @SerializedName("Pending2FaToken")
    private String pendingTwoFaToken;

    @SerializedName("Locked")
    private boolean isLocked;

    public static final class Companion {
    }

    public static final Companion Companion = new Companion();
    public static final String AUTH_TYPE_GOOGLE = "Google";

    /**
     * Android looks up this static field by name to rebuild an Auth from a Parcel.
     */
    public static final Parcelable.Creator<Auth> CREATOR = new AuthCreator();

    // Custom Parcelable Creator
    public static final class AuthCreator implements Parcelable.Creator<Auth> {
        @Override
        public Auth createFromParcel(Parcel parcel) {
            // Java evaluates these arguments left to right, so the reads run in the order
            // writeToParcel wrote the values. For a nullable value the first int is a presence
            // flag: 0 yields null and no second read, otherwise a second int holds the value.
            // Example: authenticated = false is written as 1, 0; the flag 1 is read, then 0 gives
            // false.
            Auth auth = new Auth(
                    parcel.readInt() == 0 ? null : parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() == 0 ? null : parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
            );
            // extraInfo is not a constructor parameter, so it is read after construction, and it
            // must remain the last read because writeToParcel writes it last.
            auth.extraInfo = parcel.readString();
            return auth;
        }

        @Override
        public Auth[] newArray(int size) {
            return new Auth[size];
        }
    }

    /**
     * Sets every field except extraInfo, which stays null unless assigned directly, as
     * createFromParcel does.
     */
    public Auth(Boolean authenticated, String errormsg, Integer userId, boolean requires2FA,
                String authType, String sessionToken, String twoFaToken, String pendingTwoFaToken, boolean isLocked) {
        this.authenticated = authenticated;
        this.errormsg = errormsg;
        this.userId = userId;
        this.requires2FA = requires2FA;
        this.authType = authType;
        this.sessionToken = sessionToken;
        this.twoFaToken = twoFaToken;
        this.pendingTwoFaToken = pendingTwoFaToken;
        this.isLocked = isLocked;
    }

    /** The server's extra sign-in information, when it sends one. */
    @SerializedName("ExtraInfo")
    private String extraInfo;

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getAuthType() {
        return this.authType;
    }

    public Boolean getAuthenticated() {
        return this.authenticated;
    }

    public String getErrormsg() {
        return this.errormsg;
    }

    public String getPendingTwoFaToken() {
        return this.pendingTwoFaToken;
    }

    public boolean getRequires2FA() {
        return this.requires2FA;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    public String getTwoFaToken() {
        return this.twoFaToken;
    }

    public Integer getUserId() {
        return this.userId;
    }

    /**
     * Compares the nine constructor fields in order with null-safe checks; extraInfo is not
     * compared, so two results that differ only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Auth)) {
            return false;
        } else {
            Auth other = (Auth) o;
            if (!Intrinsics.areEqual(this.authenticated, other.authenticated)) {
                return false;
            } else if (!Intrinsics.areEqual(this.errormsg, other.errormsg)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userId, other.userId)) {
                return false;
            } else if (this.requires2FA != other.requires2FA) {
                return false;
            } else if (!Intrinsics.areEqual(this.authType, other.authType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sessionToken, other.sessionToken)) {
                return false;
            } else if (!Intrinsics.areEqual(this.twoFaToken, other.twoFaToken)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pendingTwoFaToken, other.pendingTwoFaToken)) {
                return false;
            } else {
                return this.isLocked == other.isLocked;
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the same nine fields as equals: nulls add 0, booleans add 1 or 0, and each step
        // multiplies the running total by 31.
        int result = this.authenticated == null ? 0 : this.authenticated.hashCode();
        result = result * 31 + (this.errormsg == null ? 0 : this.errormsg.hashCode());
        result = result * 31 + (this.userId == null ? 0 : this.userId.hashCode());
        result = result * 31 + (this.requires2FA ? 1 : 0);
        result = result * 31 + (this.authType == null ? 0 : this.authType.hashCode());
        result = result * 31 + (this.sessionToken == null ? 0 : this.sessionToken.hashCode());
        result = result * 31 + (this.twoFaToken == null ? 0 : this.twoFaToken.hashCode());
        result = result * 31 + (this.pendingTwoFaToken == null ? 0 : this.pendingTwoFaToken.hashCode());
        result = result * 31 + (this.isLocked ? 1 : 0);
        return result;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A lone 0 marks null; otherwise 1 is followed by the value as 1 or 0, which
        // createFromParcel decodes the same way.
        if (this.authenticated == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.authenticated ? 1 : 0);
        }

        // Parcel string writes accept null and read back as null, so strings need no presence
        // flag.
        out.writeString(this.errormsg);
        if (this.userId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.userId);
        }

        out.writeInt(this.requires2FA ? 1 : 0);
        out.writeString(this.authType);
        out.writeString(this.sessionToken);
        out.writeString(this.twoFaToken);
        out.writeString(this.pendingTwoFaToken);
        out.writeInt(this.isLocked ? 1 : 0);
        // Written last to match the read that follows construction in createFromParcel.
        out.writeString(this.extraInfo);
    }

    @Override
    public String toString() {
        // Lists the same nine fields as equals; extraInfo is not printed.
        return "Auth(authenticated=" + this.authenticated
                + ", errormsg=" + this.errormsg
                + ", userId=" + this.userId
                + ", requires2FA=" + this.requires2FA
                + ", authType=" + this.authType
                + ", sessionToken=" + this.sessionToken
                + ", twoFaToken=" + this.twoFaToken
                + ", pendingTwoFaToken=" + this.pendingTwoFaToken
                + ", isLocked=" + this.isLocked + ')';

    }

}
