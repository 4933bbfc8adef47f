/*
 * Holds a list of integer ids read from the "cards_vip" key, with a check of whether a given id is
 * in the list. Equality and hashing depend only on that list.
 */
package app.model2;

import unnamed.UiHelpers;
import java.util.List;

public final class WhiteList {

    @com.google.gson.annotations.SerializedName("cards_vip")
    private List<Integer> apUserIds = null;

    public final boolean containsApUserId(int i2) {
        List<Integer> list = this.apUserIds;
        // A null list, as when the key is absent, answers false for every id. The int is boxed so
        // that contains compares it with Integer.equals.
        return list != null && list.contains(Integer.valueOf(i2));
    }

    @Override
    public final int hashCode() {
        List<Integer> list = this.apUserIds;
        // A null list hashes to 0, the same as an empty list's hash.
        if (list == null) {
            return 0;
        }
        return list.hashCode();
    }

    @Override
    public final String toString() {
        return unnamed.MiscHelpers.appendChar(UiHelpers.newBuilder("WhiteList(apUserIds="), this.apUserIds, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof WhiteList) && kotlin.jvm.internal.Intrinsics.areEqual(this.apUserIds, ((WhiteList) obj).apUserIds);
    }
}
