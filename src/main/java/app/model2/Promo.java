/*
 * Holds a nullable title and description, which Gson reads from "title" and "description", and
 * compares, hashes and prints them by value, title first.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Promo {
    @SerializedName("description")
    private String description;
    @SerializedName("title")
    private String title = null;

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Promo)) {
            return false;
        }
        Promo promo = (Promo) other;
        // This check is null-safe: two promos with null titles pass it, and description then
        // decides the result.
        if (!Intrinsics.areEqual(this.title, promo.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.description, promo.description);
    }

    @Override
    public final int hashCode() {
        String title = this.title;
        // The title hash times 31, plus the description hash, with null counting as 0. When both
        // are null the result is 0, so every empty Promo shares that hash.
        int titleHash = (title != null ? title.hashCode() : 0) * 31;
        String description = this.description;
        return titleHash + (description != null ? description.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = unnamed.UiHelpers.newBuilderWith("Promo(title=");
        builder.append(this.title);
        builder.append(", description=");
        return unnamed.MiscHelpers.appendChar(builder, this.description, ')');
    }
}
