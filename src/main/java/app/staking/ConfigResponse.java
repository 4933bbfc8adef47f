/*
 * Wraps a JSON reply that holds a nullable result flag and a list of StakingConfig, with equals,
 * hashCode and toString over both fields; toString labels the object Config.
 */
package app.staking;


import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ConfigResponse {

    @com.google.gson.annotations.SerializedName("result")
    private Boolean result;

    @com.google.gson.annotations.SerializedName("data")
    private List<StakingConfig> data;

    @Override
    public final String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("Config(result=");
        builder.append(this.result);
        builder.append(", data=");
        return builder.append(this.data).append(')').toString();
    }

    public final List<StakingConfig> getData() {
        return this.data;
    }

    public final Boolean getResult() {
        return this.result;
    }

    @Override
    public final int hashCode() {
        Boolean result = this.result;
        int dataHash = 0;
        int hashCode = (result == null ? 0 : result.hashCode()) * 31;
        List<StakingConfig> data = this.data;
        if (data != null) {
            dataHash = data.hashCode();
        }
        return hashCode + dataHash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigResponse)) {
            return false;
        }
        ConfigResponse configResponse = (ConfigResponse) obj;
        if (!Intrinsics.areEqual(this.result, configResponse.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, configResponse.data)) {
            return false;
        }
        return true;
    }
}
