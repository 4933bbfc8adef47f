/*
 * Holds an announcement's two text variants, read from the JSON keys EN and TH, each null when
 * absent; equality and hashing compare both strings.
 */
package app.model2;

public final class AnnouncementMessage {
    @com.google.gson.annotations.SerializedName("EN")
    private String en = null;
    @com.google.gson.annotations.SerializedName("TH")
    private String th = null;

    public String toString() {
        return unnamed.MiscHelpers.appendChar(unnamed.UiHelpers.newBuilderWith("AnnouncementMessage(en=").append(this.en).append(", th="), this.th, ')');
    }

    public final String getEn() {
        return this.en;
    }

    public final String getTh() {
        return this.th;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnnouncementMessage)) {
            return false;
        }
        AnnouncementMessage announcementMessage = (AnnouncementMessage) other;
        // areEqual treats two nulls as equal, so messages that both lack the same language still
        // match.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.en, announcementMessage.en) || !kotlin.jvm.internal.Intrinsics.areEqual(this.th, announcementMessage.th)) {
            return false;
        }
        return true;
    }

    /**
     * A null field counts as 0: with en null and th "x", the hash is 0*31 + "x".hashCode() = 120.
     */
    public int hashCode() {
        int i = 0;
        int hashCode = (this.en == null ? 0 : this.en.hashCode()) * 31;
        String str = this.th;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }
}
