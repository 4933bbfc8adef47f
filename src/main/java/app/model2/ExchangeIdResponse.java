/*
 * Holds a response with a boolean result flag and a list of ExchangeIdInfo read from the JSON key
 * "item", and gives it value-style equality, hashing and a readable string form.
 */
package app.model2;

import java.util.List;

import unnamed.UiHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ExchangeIdResponse {
    @SerializedName("result")
    private boolean result;
    /**
     * The JSON key is "item" even though the Java field is named users.
     */
    @SerializedName("item")
    private List<ExchangeIdInfo> users;

    /**
     * Both fields start as false and null until something assigns them.
     */
    public ExchangeIdResponse() {
        this.result = false;
        this.users = null;
    }

    @Override
    public final String toString() {
        StringBuilder r = UiHelpers.newBuilderWith("ExchangeIdResponse(result=");
        r.append(this.result);
        r.append(", users=");
        r.append(this.users);
        r.append(')');
        return r.toString();
    }

    public final boolean getResult() {
        return this.result;
    }

    public final List<ExchangeIdInfo> getUsers() {
        return this.users;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExchangeIdResponse)) {
            return false;
        }
        ExchangeIdResponse exchangeIdResponse = (ExchangeIdResponse) obj;
        if (this.result != exchangeIdResponse.result) {
            return false;
        }
        // This comparison is null-safe, so two responses that both have a null list are equal.
        if (!Intrinsics.areEqual(this.users, exchangeIdResponse.users)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The boolean becomes 1 or 0 before the 31 multiplier, so with result true and users null
        // the hash is 31.
        boolean z = this.result;
        if (z) {
            z = true;
        }
        int i = z ? 1 : 0;
        int i2 = i * 31;
        List<ExchangeIdInfo> list = this.users;
        return i2 + (list == null ? 0 : list.hashCode());
    }
}
