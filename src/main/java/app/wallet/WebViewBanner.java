/*
 * Gson-mapped banner whose type and value come from the JSON keys type and value; both are null
 * until filled. A static accessor returns the constant "external_browser", which the static
 * initializer sets. equals and hashCode accept null in either field.
 */
package app.wallet;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class WebViewBanner {

    /**
     * Holder created once in the static initializer; it declares no members.
     */
    public static final WebViewBannerCompanion Companion;
    private static final String TYPE_EXT_BROWSER;
    @SerializedName("type")
    private String type = null;
    @SerializedName("value")
    private String value = null;

    static {
        WebViewBannerCompanion webViewBannerCompanion = new WebViewBannerCompanion();
        Companion = webViewBannerCompanion;
        // Assigned once in the static initializer and exposed only through getExternalBrowserType.
        TYPE_EXT_BROWSER = "external_browser";
    }

    public String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("WebViewBanner(type=");
        builder.append(this.type);
        builder.append(", value=");
        return unnamed.MiscHelpers.appendAndBuild(builder, this.value, ')');
    }

    public static final String getExternalBrowserType() {
        return TYPE_EXT_BROWSER;
    }

    public final String getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebViewBanner)) {
            return false;
        }
        WebViewBanner webViewBanner = (WebViewBanner) obj;
        if (!Intrinsics.areEqual(this.type, webViewBanner.type)) {
            return false;
        }
        // Two banners with both fields null compare equal.
        return Intrinsics.areEqual(this.value, webViewBanner.value);
    }

    public int hashCode() {
        String type = this.type;
        // A null field hashes as 0. A type hashing to 3 with a null value gives 3*31 = 93, and
        // both fields null give 0.
        int hashCode = type == null ? 0 : type.hashCode();
        String value = this.value;
        return value != null ? value.hashCode() + (hashCode * 31) : hashCode * 31;
    }

    /**
     * Empty nested class whose only use is as the type of the Companion field.
     */
    public static final class WebViewBannerCompanion {
    }
}
