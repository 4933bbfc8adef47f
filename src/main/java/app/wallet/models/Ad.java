/*
 * Holds one advertisement whose fields map to the JSON keys named in its Gson SerializedName
 * annotations, and gives value-based equals, hashCode and toString over all five fields. equals
 * and hashCode read the same fields in the same order, so equal ads hash alike.
 */
package app.wallet.models;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;
import unnamed.UiHelpers;

public final class Ad implements Serializable {
    @SerializedName("display")
    private boolean display;
    @SerializedName("hyperlink")
    private boolean hyperlink;
    /**
     * Filled from the image_url key but kept under the name image in the getter, equals and
     * toString.
     */
    @SerializedName("image_url")
    private String image;
    
    @SerializedName("text")
    private String text;
    
    @SerializedName("title")
    private String title;
    
    
    
    
    /**
     * @return text
     */
    public String getText() {
        return text;
    }
    
    /**
     * @return title
     */
    public String getTitle() {
        return title;
    }
    
    /**
     * Requires image, title and text to be non-null, because each is hashed without a guard. With
     * all three string hashes 1 and both flags true, the steps give 1, then 993, then 954304, plus
     * 1 for display: 954305.
     */
    public int hashCode() {
        int result = this.image.hashCode();
        result = (result * 31 + this.title.hashCode()) * 31 + this.text.hashCode();
        result = (result * 31 + (this.hyperlink ? 1 : 0)) * 31;
        return result + (this.display ? 1 : 0);
    }
    
    @NotNull
    public String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("Ads(image=").append(this.image).append(", title=").append(this.title).append(", text=");
        builder.append(this.text).append(", hyperlink=").append(this.hyperlink).append(", display=");
        builder.append(this.display).append(')');
        return builder.toString();
    }
    
    /**
     * @return image
     */
    public String getImage() {
        return image;
    }
    
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Ad)) {
            return false;
        } else {
            Ad that = (Ad)other;
            if (!Intrinsics.areEqual(this.image, that.image)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.text, that.text)) {
                return false;
            } else if (this.hyperlink != that.hyperlink) {
                return false;
            } else {
                return this.display == that.display;
            }
        }
    }
}
