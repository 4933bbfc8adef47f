// Stand-in for Google Mobile Vision (com.google.android.gms:play-services-vision), which the registry this
// build reaches does not serve: only the members the app calls. Frames are decoded with ZXing.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public final class BarcodeDetector extends Detector<Barcode> {
    private final int formats;
    private final MultiFormatReader reader = new MultiFormatReader();

    private BarcodeDetector(int formats) {
        this.formats = formats;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if ((formats & Barcode.QR_CODE) != 0 && formats != Barcode.ALL_FORMATS) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(com.google.zxing.BarcodeFormat.QR_CODE));
        }
        reader.setHints(hints);
    }

    @Override
    protected SparseArray<Barcode> detect(byte[] nv21, int width, int height) {
        SparseArray<Barcode> items = new SparseArray<>();
        try {
            PlanarYUVLuminanceSource source =
                    new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            String text = result.getText();
            int format = result.getBarcodeFormat() == com.google.zxing.BarcodeFormat.QR_CODE
                    ? Barcode.QR_CODE : Barcode.ALL_FORMATS;
            // The same content keeps the same id from frame to frame, so it is tracked as one item.
            items.put(text.hashCode(), new Barcode(format, text, text, Barcode.TEXT));
        } catch (NotFoundException ignored) {
            // no barcode in this frame
        } finally {
            reader.reset();
        }
        return items;
    }

    public static class Builder {
        private int formats = Barcode.ALL_FORMATS;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
