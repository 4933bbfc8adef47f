package app.client

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import org.jmrtd.lds.ImageInfo
import java.io.ByteArrayOutputStream

/**
 * Decodes an image read from a passport chip (face, finger, portrait or signature).
 */
class ImageDecoder {

    /** The decoded bitmap (null where Android has no decoder for the format) and the image as Base64. */
    class DecodedImage(val bitmap: Bitmap?, val base64Image: String)

    fun decode(context: Context, imageInfo: ImageInfo): DecodedImage {
        val bytes = imageInfo.imageInputStream.use { it.readBytes() }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val encoded = if (bitmap != null) {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.toByteArray()
        } else {
            bytes
        }
        return DecodedImage(bitmap, Base64.encodeToString(encoded, Base64.NO_WRAP))
    }
}
