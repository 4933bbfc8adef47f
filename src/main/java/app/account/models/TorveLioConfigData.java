/*
 * Models configuration data that holds the active seasons, an AgreementRequest, an ap_url string
 * and a list of initial funds. TorveLioConfigResponse wraps it. Its getters expose only the
 * seasons and the agreement. Equality and hashing visit initialFunds, apUrl, agreement and
 * activeSeasons in that order, delegating to each nested type's own equals and hashCode.
 */
package app.account.models;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class TorveLioConfigData {
    @SerializedName("active_seasons")
    private final List<TorveLioSeasonData> activeSeasons = null;
    @SerializedName("agreement")
    private final AgreementRequest agreement = null;
    @SerializedName("ap_url")
    private final String apUrl = null;
    @SerializedName("initial_funds")
    private final List<Object> initialFunds = null;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TorveLioConfigData(initialFunds=");
        sb.append(this.initialFunds);
        sb.append(", apUrl=");
        sb.append(this.apUrl);
        sb.append(", agreement=");
        sb.append(this.agreement);
        sb.append(", activeSeasons=");
        sb.append(this.activeSeasons);
        sb.append(')');
        return sb.toString();
    }

    public final List<TorveLioSeasonData> getActiveSeasons() {
        return this.activeSeasons;
    }

    public final AgreementRequest getAgreement() {
        return this.agreement;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TorveLioConfigData)) {
            return false;
        }
        TorveLioConfigData torveLioConfigData = (TorveLioConfigData) obj;
        // The agreement is compared through AgreementRequest.equals, and the season lists element
        // by element in order.
        return Intrinsics.areEqual(this.initialFunds, torveLioConfigData.initialFunds) && Intrinsics.areEqual(this.apUrl, torveLioConfigData.apUrl) && Intrinsics.areEqual(this.agreement, torveLioConfigData.agreement) && Intrinsics.areEqual(this.activeSeasons, torveLioConfigData.activeSeasons);
    }

    @Override
    public final int hashCode() {
        List<Object> list = this.initialFunds;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        String str = this.apUrl;
        int iHashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        AgreementRequest agreementRequest = this.agreement;
        // A null agreement contributes 0, the same as an agreement whose own hashCode returns 0.
        int iHashCode2 = (iHashCode + (agreementRequest != null ? agreementRequest.hashCode() : 0)) * 31;
        List<TorveLioSeasonData> list2 = this.activeSeasons;
        return iHashCode2 + (list2 != null ? list2.hashCode() : 0);
    }
}
