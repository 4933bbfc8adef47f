/*
 * Mutable holder that pairs an optional Bitmap with an optional base64 string and gives value
 * equality over both fields.
 */
package app.client;

import android.graphics.Bitmap;

public final class ImagePayload {
    public String base64Image = null;
    public Bitmap bitmap = null;

    public ImagePayload() {
    }

    @Override
    public final String toString() {
        // For an empty payload this produces Image(bitmapImage=null, base64Image=null).
        StringBuilder builder = new StringBuilder("Image(bitmapImage=");
        builder.append(this.bitmap);
        builder.append(", base64Image=");
        return builder.append(this.base64Image).append(')').toString();
    }

    public ImagePayload(Bitmap bitmap, String base64Image, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImagePayload)) {
            return false;
        }
        ImagePayload other = (ImagePayload) obj;
        // Null-aware comparison, so two payloads with both fields null are equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bitmap, other.bitmap)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.base64Image, other.base64Image)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Bitmap bitmap = this.bitmap;
        // The hash is 31 times the bitmap hash plus the string hash, with null counting as 0, so
        // it agrees with equals; an empty payload hashes to 0.
        int result = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        String base64Image = this.base64Image;
        return result + (base64Image != null ? base64Image.hashCode() : 0);
    }
}
