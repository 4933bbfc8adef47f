/*
 * Wraps a TorveLioConfigData together with an Integer status. Only the configuration has a getter.
 */
package app.account.models;

import kotlin.jvm.internal.Intrinsics;

public final class TorveLioConfigResponse {
    private final TorveLioConfigData configuration = null;
    private final Integer status = null;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TorveLioConfigResponse(status=");
        sb.append(this.status);
        sb.append(", configuration=");
        sb.append(this.configuration);
        sb.append(')');
        return sb.toString();
    }

    public final TorveLioConfigData getConfiguration() {
        return this.configuration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TorveLioConfigResponse)) {
            return false;
        }
        TorveLioConfigResponse torveLioConfigResponse = (TorveLioConfigResponse) obj;
        return Intrinsics.areEqual(this.status, torveLioConfigResponse.status) && Intrinsics.areEqual(this.configuration, torveLioConfigResponse.configuration);
    }

    @Override
    public final int hashCode() {
        Integer num = this.status;
        // With status 200 and no configuration, the hash is 200 times 31, which is 6200.
        int iHashCode = (num != null ? num.hashCode() : 0) * 31;
        TorveLioConfigData torveLioConfigData = this.configuration;
        return iHashCode + (torveLioConfigData != null ? torveLioConfigData.hashCode() : 0);
    }
}
