/*
 * Named counter that starts at 1 for a non-null name. The count can later be replaced through
 * setCount. equals and hashCode cover both the name and the count.
 */
package app.wallet;


import kotlin.jvm.internal.Intrinsics;

import unnamed.UiHelpers;

public final class HistoryItem {

    private String name;
    private int count;

    public HistoryItem(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        // A new item counts as one occurrence.
        this.count = 1;
    }

    public String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("HistoryItem(name=");
        builder.append(this.name);
        builder.append(", count=");
        return builder.append(this.count).append(')').toString();
    }

    public final int getCount() {
        return this.count;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * There is no range check, so zero or negative counts are stored as given.
     */
    public final void setCount(int count) {
        this.count = count;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryItem)) {
            return false;
        }
        HistoryItem historyItem = (HistoryItem) obj;
        if (!Intrinsics.areEqual(this.name, historyItem.name)) {
            return false;
        }
        return this.count == historyItem.count;
    }

    public int hashCode() {
        // A name hashing to 10 with count 2 gives 10*31+2 = 312, so changing the count changes the
        // hash.
        return (this.name.hashCode() * 31) + this.count;
    }
}
