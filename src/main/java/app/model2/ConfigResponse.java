/*
 * Holds a configuration payload that Gson parses from JSON. @SerializedName binds each field to
 * its snake_case key, and a field stays null when its key is absent. The getters hand back the
 * stored List and Map instances themselves. equals and hashCode compare all seven fields, with the
 * collections compared by content.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.Map;
import com.google.gson.annotations.SerializedName;
import unnamed.UiHelpers;

public final class ConfigResponse {
    @SerializedName("api_url")
    private String apiUrl = null;
    @SerializedName("confirm_url")
    private String confirmUrl = null;
    @SerializedName("d1")
    private String d1 = null;
    @SerializedName("icon_baseurl")
    private String iconBaseurl = null;
    @SerializedName("all_banks_use")
    private List<String> allBanksUse = null;
    @SerializedName("all_banks")
    private Map<String, Bank> allBanks = null;
    @SerializedName("bank_code")
    private Map<String, String> bankCode = null;

    @Override
    public final String toString() {
        StringBuilder m = UiHelpers.newBuilderWith("ConfigResponse(apiUrl=");
        m.append(this.apiUrl);
        m.append(", confirmUrl=");
        m.append(this.confirmUrl);
        m.append(", d1=");
        m.append(this.d1);
        m.append(", iconBaseurl=");
        m.append(this.iconBaseurl);
        m.append(", allBanksUse=");
        m.append(this.allBanksUse);
        m.append(", allBanks=");
        m.append(this.allBanks);
        m.append(", bankCode=");
        m.append(this.bankCode);
        m.append(')');
        return m.toString();
    }

    /**
     * Returns null when all_banks was absent from the JSON, so callers must check before
     * iterating.
     */
    public final Map<String, Bank> getAllBanks() {
        return this.allBanks;
    }

    public final List<String> getAllBanksUse() {
        return this.allBanksUse;
    }

    public final String getIconBaseurl() {
        return this.iconBaseurl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfigResponse)) {
            return false;
        }
        ConfigResponse configResponse = (ConfigResponse) other;
        // Each field uses a null-safe comparison; lists and maps compare by content, so two
        // responses parsed from the same JSON are equal even though their collections are distinct
        // objects.
        if (!Intrinsics.areEqual(this.apiUrl, configResponse.apiUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confirmUrl, configResponse.confirmUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.d1, configResponse.d1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconBaseurl, configResponse.iconBaseurl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.allBanksUse, configResponse.allBanksUse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.allBanks, configResponse.allBanks)) {
            return false;
        }
        if (Intrinsics.areEqual(this.bankCode, configResponse.bankCode)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Chains the fields in equals order with 31 as the multiplier and 0 for null, but the last
        // field, bankCode, is added without a final multiply.
        String str = this.apiUrl;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.confirmUrl;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.d1;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.iconBaseurl;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        List<String> list = this.allBanksUse;
        int hashCode5 = (hashCode4 + (list == null ? 0 : list.hashCode())) * 31;
        Map<String, Bank> map = this.allBanks;
        int hashCode6 = (hashCode5 + (map == null ? 0 : map.hashCode())) * 31;
        Map<String, String> map2 = this.bankCode;
        // An empty bankCode map hashes to 0 just like a null one, so two otherwise identical
        // responses collide in hash, while equals still tells them apart because null does not
        // equal an empty map.
        if (map2 != null) {
            i = map2.hashCode();
        }
        return hashCode6 + i;
    }
}
