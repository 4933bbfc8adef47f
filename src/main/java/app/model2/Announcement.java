/*
 * Holds one announcement record that Gson decodes through the @SerializedName keys. It also
 * answers three questions about that record: what link to open with the signed-in user's details
 * filled in, whether its location value matches "private", "public" or "all", and whether it is
 * live right now. getFormattedUrl reads the current user from SharedPrefs and SharedPrefUtil on
 * every call, so its result follows login state rather than this object alone. isActiveNow reads
 * the system clock each time. equals and hashCode cover all eleven fields.
 */
package app.model2;

import android.text.TextUtils;

import app.account.model.UserInfo;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Date;

import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class Announcement {
    @SerializedName("id")
    private int id = 0;
    @SerializedName("title")
    private String title;
    @SerializedName("platform")
    private String platform;
    @SerializedName("delay")
    private long delay = 0;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    @SerializedName("start_timestamp")
    private long startTime = 0;
    @SerializedName("end_timestamp")
    private long endTime = 0;
    @SerializedName("active")
    private int active = 0;
    @SerializedName("message")
    private AnnouncementMessage message;
    @SerializedName("location")
    private String location;

    /**
     * With no signed-in user, the raw url comes back untouched, placeholders included. Otherwise
     * the display name starts as the account user name and is swapped for the KYC name from the
     * stored UserResponse when that name has any character above a space. A null url yields null.
     */
    public final String getFormattedUrl() {
        UserInfo userInfo = SharedPrefs.INSTANCE.getUserInfo();
        if (userInfo == null) {
            return this.url;
        }
        UserResponse userResponse = SharedPrefUtil.getUserResponse();
        String name = userInfo.getUserName();
        if ((userResponse != null ? userResponse.getKycName() : null) != null) {
            String kycName = userResponse.getKycName();
            Intrinsics.checkNotNull(kycName);
            // Trim characters <= ' ' from both ends of the KYC name
            int end = kycName.length() - 1;
            // The loop trims like Kotlin's trim. start moves forward while the front char is at or
            // below code 32 (space); then end moves back over trailing ones. Tabs and newlines
            // count as blank; a no-break space does not.
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                boolean isWhitespace = Intrinsics.compare(kycName.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!isWhitespace) {
                        startFound = true;
                        continue;
                    }
                    start++;
                    continue;
                }
                if (!isWhitespace) {
                    break;
                }
                end--;
            }
            // Inside the loop end is an inclusive index, so it is raised to the exclusive bound
            // subSequence needs. Example: "  ab " gives start 2 and end 3, raised to 4, so the
            // slice is "ab". An empty or all-blank name leaves start equal to the raised end, so
            // the slice is empty and the user name is kept.
            end++;
            if (!TextUtils.isEmpty(kycName.subSequence(start, end).toString())) {
                // The trimmed text only decides the test; the stored KYC name is used as it is,
                // surrounding blanks included.
                name = userResponse.getKycName();
            }
        }
        String str = this.url;
        String formatted = null;
        if (str != null) {
            String email = userInfo.getEmail();
            // Replacements run in the order email, name, user_id, account_id and are
            // case-sensitive. Email and name pass through Uri.encode, so a space becomes %20, '@'
            // becomes %40 and a brace becomes %7B, which stops a substituted value from forming a
            // later placeholder. A null email or name becomes an empty string. The ids go in
            // through String.valueOf, unencoded.
            formatted = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(str, "{{email}}", email != null ? android.net.Uri.encode(email) : "", false), "{{name}}",
                    name != null ? android.net.Uri.encode(name) : "", false), "{{user_id}}", String.valueOf(userInfo.getUserId()), false), "{{account_id}}",
                    String.valueOf(userInfo.getAccountId()), false);
        }
        return formatted;
    }


    /**
     * Matches "private" or "all" ignoring case, so "ALL" also counts; a null location is never
     * visible.
     */
    public final boolean isVisibleToPrivate() {
        String location = this.location;
        boolean visible = false;
        if (location != null) {
            visible = StringsKt.equals(location, "private", true) || (this.location != null && StringsKt.equals(this.location, "all", true));
        }
        return visible;
    }

    /**
     * Same test with "public", so a location of "all" passes both visibility checks.
     */
    public final boolean isVisibleToPublic() {
        String location = this.location;
        boolean visible = false;
        if (location != null) {
            visible = StringsKt.equals(location, "public", true) || (this.location != null && StringsKt.equals(this.location, "all", true));
        }
        return visible;
    }

    /**
     * Date.compareTo returns only -1, 0 or 1, so the product is 1 when now lies strictly between
     * the two timestamps (in either order), 0 when now equals one of them, and -1 otherwise. The
     * active flag must also be exactly 1.
     */
    public final boolean isActiveNow() {
        Date now = new Date(System.currentTimeMillis());
        // Example: start 1000, end 5000, now 3000 gives (-1)*(-1)=1, so the result is true if
        // active is 1. With now 6000 the product is -1. With the default 0/0 window, any positive
        // now gives -1.
        return (new Date(this.startTime).compareTo(now) * now.compareTo(new Date(this.endTime)) >= 0) && this.active == 1;
    }

    @Override
    public final String toString() {
        StringBuilder builder = UiHelpers.newBuilderWith("Announcements(id=").append(this.id).append(", title=").append(this.title).append(", platform=").append(this.platform).append(", delay=").append(this.delay).append(", type=").append(this.type).append(", url=").append(this.url).append(", startTime=").append(this.startTime).append(", endTime=").append(this.endTime).append(", active=").append(this.active).append(", message=").append(this.message).append(", location=");
        return MiscHelpers.appendChar(builder, this.location, ')');
    }

    /**
     * Compares field by field in declaration order and returns false at the first difference.
     * Intrinsics.areEqual treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Announcement)) {
            return false;
        }
        Announcement other = (Announcement) obj;
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.platform, other.platform)) {
            return false;
        }
        if (this.delay != other.delay) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, other.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        if (this.startTime != other.startTime) {
            return false;
        }
        if (this.endTime != other.endTime) {
            return false;
        }
        if (this.active != other.active) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        return Intrinsics.areEqual(this.location, other.location);
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.id * 31;
        String str = this.title;
        int iHashCode2 = ((iHashCode + (str == null ? 0 : str.hashCode())) * 31);
        String str2 = this.platform;
        int iHashCode3 = ((iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31);
        long delay = this.delay;
        String str3 = this.type;
        // Long fields fold their high and low 32 bits with XOR, which is the value Long.hashCode
        // gives. A delay of 2^32 + 1 contributes (int) 2^32 = 0. An all-default record hashes to
        // 0.
        int iHashCode4 = ((iHashCode3 + (int) (delay ^ (delay >>> 32))) * 31 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.url;
        int iHashCode5 = (iHashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        long startTime = this.startTime;
        long endTime = this.endTime;
        int hashCode = (((iHashCode5 + (int) (startTime ^ (startTime >>> 32))) * 31 + (int) (endTime ^ (endTime >>> 32))) * 31 + this.active) * 31;
        AnnouncementMessage announcementMessage = this.message;
        String str5 = this.location;
        return ((hashCode + (announcementMessage == null ? 0 : announcementMessage.hashCode())) * 31) + (str5 != null ? str5.hashCode() : 0);
    }

    public final long getDelay() {
        return this.delay;
    }

    public final AnnouncementMessage getMessage() {
        return this.message;
    }

    public final String getType() {
        return this.type;
    }
}
