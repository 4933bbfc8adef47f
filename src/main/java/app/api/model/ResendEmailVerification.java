/*
 * Wraps one email address, sent under the JSON key "Email", with equals and hashCode based on that
 * value alone.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class ResendEmailVerification {

    @SerializedName("Email")
    private String email;

    public ResendEmailVerification(String email) {
        this.email = email;
    }

    public final String toString() {
        return MiscHelpers.appendChar(UiHelpers.newBuilderWith("ResendEmailVerification(email="), this.email, ')');
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResendEmailVerification)) {
            return false;
        }
        ResendEmailVerification resendEmailVerification = (ResendEmailVerification) obj;
        if (!Intrinsics.areEqual(this.email, resendEmailVerification.email)) {
            return false;
        }
        return true;
    }

    /**
     * Unlike equals, which is null-safe through Intrinsics.areEqual, this dereferences email
     * directly, so it expects a non-null address.
     */
    public final int hashCode() {
        return this.email.hashCode();
    }
}
