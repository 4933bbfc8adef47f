/*
 * Models a banner entry read from JSON: a url, a link template, an order number and a location
 * tag. buildLinkWithParams reads the signed-in account from SharedPrefs and the stored user from
 * SharedPrefUtil. It then substitutes their details into the link's {{...}} placeholders.
 * isPrivate and isPublic classify the entry by its location string, and "all" counts for both.
 * equals and hashCode cover url, link, order and location.
 */
package app.model2;

import android.net.Uri;
import android.text.TextUtils;

import app.account.model.UserInfo;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Banner {

    @SerializedName("url")
    private String url = null;

    @SerializedName("link")
    private String link = null;

    @SerializedName("order_number")
    private int order = 0;

    @SerializedName("location")
    private String location = null;

    // Fills the link's placeholders with the signed-in user's details; falls back to url on failure.
    public final String buildLinkWithParams() {
        // With no signed-in account, the raw link is returned unchanged, placeholders included,
        // and it may be null.
        UserInfo activeAccount = SharedPrefs.getUserInfo();
        if (activeAccount == null) {
            return this.link;
        }
        String name;
        try {
            SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
            UserResponse receivingUser = SharedPrefUtil.getObderenUser();
            // The account's user name is the default. The stored user's KYC name replaces it only
            // when that name has non-blank text.
            name = activeAccount.getUserName();
            if (receivingUser != null) {
                String kycName = receivingUser.getKycName();
                if (kycName != null) {
                    CharSequence charSequence = kycName;
                    // Trim surrounding whitespace to see whether the KYC name has any content.
                    int len = charSequence.length() - 1;
                    int i = 0;
                    boolean z = false;
                    while (i <= len) {
                        boolean compare;
                        // Characters at or below 32 (space and control characters) count as
                        // whitespace. The loop first advances i past leading ones, and once z
                        // flips it moves len back over trailing ones.
                        if (Intrinsics.compare(charSequence.charAt(!z ? i : len), 32) <= 0) {
                            compare = true;
                        } else {
                            compare = false;
                        }

                        if (!z) {
                            if (compare) {
                                i++;
                            } else {
                                z = true;
                            }
                        } else if (compare) {
                            len--;
                        } else {
                            break;
                        }
                    }
                    // Example: "  Ann " leaves i=2, len=4 and the substring "Ann", so the KYC name
                    // wins. "   " pushes i past len, the substring is empty, and the user name
                    // stays.
                    if (!TextUtils.isEmpty(charSequence.subSequence(i, len + 1).toString())) {
                        name = receivingUser.getKycName();
                    }
                }
            }

            String link = this.link;
            // A null link throws here, and the catch below turns that into a return of url.
            Intrinsics.checkNotNull(link);
            String email = activeAccount.getEmail();
            // Each replacement is case-sensitive and replaces every occurrence. Email and name are
            // URL-encoded with Uri.encode, and a missing email becomes an empty string. The two
            // ids are inserted as their String.valueOf text without encoding.
            String path = StringsKt.replace(link, "{{email}}", email == null ? "" : Uri.encode(email), false);
            // A null user name with no usable KYC name throws here, which also ends in the url
            // fallback.
            Intrinsics.checkNotNull(name);
            path = StringsKt.replace(path, "{{name}}", Uri.encode(name), false);
            path = StringsKt.replace(path, "{{user_id}}", String.valueOf(activeAccount.getUserId()), false);
            return StringsKt.replace(path, "{{account_id}}", String.valueOf(activeAccount.getAccountId()), false);
        } catch (Exception exception) {
            // Any failure, including one from the SharedPrefUtil lookup, is only printed and never
            // rethrown.
            exception.printStackTrace();
            return this.url;
        }
    }

    public final boolean isPrivate() {
        boolean z = false;
        String str = this.location;
        if (str == null) {
            return false;
        }
        // Matching ignores case, so "PRIVATE" or "All" both return true. Null or any other value
        // returns false.
        if (!StringsKt.equals(str, "private", true)) {
            if (StringsKt.equals(this.location, "all", true)) {
                z = true;
            }
        } else {
            z = true;
        }
        return z;
    }
    public final boolean isPublic() {
        boolean z = false;
        String str = this.location;
        if (str == null) {
            return false;
        }
        // Works like isPrivate, but matches "public"; a location of "all" makes both methods true
        // for the same banner.
        if (!StringsKt.equals(str, "public", true)) {
            if (StringsKt.equals(this.location, "all", true)) {
                z = true;
            }
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Banner(url=");
        sb.append(this.url);
        sb.append(", link=");
        sb.append(this.link);
        sb.append(", order=");
        sb.append(this.order);
        sb.append(", location=");
        sb.append(this.location);
        sb.append(')');
        return sb.toString();
    }
    public final int getOrder() {
        return this.order;
    }
    /**
     * Returns the same value as getOrder, read from the "order_number" key.
     */
    public final int getOrderNumber() {
        return this.order;
    }
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Banner)) {
            return false;
        }

        Banner banner = (Banner) other;
        if (!Intrinsics.areEqual(this.url, banner.url)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.link, banner.link)) {
            return false;
        }

        if (this.order != banner.order) {
            return false;
        }

        if (!Intrinsics.areEqual(this.location, banner.location)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        String url = this.url;
        int hash = (url == null ? 0 : url.hashCode()) * 31;

        String link = this.link;
        // The order is added as a raw int between the link and location terms. The result is
        // ((url*31 + link)*31 + order)*31 + location, with null strings counted as 0.
        hash = ((hash + (link == null ? 0 : link.hashCode())) * 31 + this.order) * 31;

        String loc = this.location;

        return hash + (loc == null ? 0 : loc.hashCode());
    }
}
