// Stand-in for ML Kit's BarcodeScanner (com.google.mlkit:barcode-scanning), which the registry this
// build reaches does not serve: only the members the app calls. It decodes the image with zxing
// (QR codes and the other formats zxing reads) and completes a real play-services Task.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class BarcodeScanner implements Closeable {
    BarcodeScanner() {
    }

    public Task<List<Barcode>> process(InputImage image) {
        TaskCompletionSource<List<Barcode>> source = new TaskCompletionSource<>();
        try {
            source.setResult(decode(image.getBitmapInternal()));
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    static List<Barcode> decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        List<Barcode> found = new ArrayList<>();
        try {
            Result result = new MultiFormatReader().decode(binary);
            int format = result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? Barcode.FORMAT_QR_CODE : Barcode.FORMAT_UNKNOWN;
            found.add(new Barcode(format, result.getText()));
        } catch (NotFoundException e) {
            // No code in the image: an empty list, as ML Kit reports it.
        }
        return found;
    }

    @Override
    public void close() {
    }
}
