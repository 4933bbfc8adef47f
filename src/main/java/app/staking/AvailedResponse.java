/*
 * Wraps a JSON reply that holds a result flag and a list of AvailedProduct, mapped by Gson through
 * SerializedName keys, with value-style equals, hashCode and toString over both fields.
 */
package app.staking;


import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AvailedResponse {

    @com.google.gson.annotations.SerializedName("result")
    private boolean result;

    @com.google.gson.annotations.SerializedName("data")
    private List<AvailedProduct> data;

    @Override
    public final String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("AvailedResponse(result=");
        builder.append(this.result);
        builder.append(", data=");
        return builder.append(this.data).append(')').toString();
    }

    public final List<AvailedProduct> getData() {
        return this.data;
    }

    public final boolean getResult() {
        return this.result;
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode() + ((this.result ? 1 : 0) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailedResponse)) {
            return false;
        }
        AvailedResponse availedResponse = (AvailedResponse) obj;
        if (this.result != availedResponse.result) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, availedResponse.data)) {
            return false;
        }
        return true;
    }
}
