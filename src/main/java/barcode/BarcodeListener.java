/*
 * Connects a Mobile Vision multi-processor to a barcode callback. The factory makes a tracker for
 * each barcode the detector starts following. On every update, each tracker sends the display
 * value of every item in the detection results to the callback. For example, with two barcodes
 * tracked, both trackers report both values, so a value can arrive more than once per frame.
 */
package barcode;

import android.util.SparseArray;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import java.lang.ref.WeakReference;

public final class BarcodeListener implements MultiProcessor.Factory {
    /**
     * Weak, so the factory and its trackers do not keep the callback alive; the same reference
     * object is handed to every tracker created.
     */
    public final WeakReference<BarcodeCallback> listenerRef;

    public BarcodeListener(
            final BarcodeCallback listener
    ) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final Tracker create(final Object barcode) {
        Intrinsics.checkNotNullParameter((Barcode) barcode, "barcode");

        return new BarcodeResultConsumer(listenerRef);
    }

    /**
     * Used to be notified about a new decoded barcode result.
     */
    public interface BarcodeCallback {
        /**
         * Called for each decoded barcode.
         *
         * @param value the value of the barcode
         */
        void onBarcode(
                String value
        );
    }

    public static final class BarcodeResultConsumer extends Tracker {
        public final WeakReference<BarcodeCallback> callbackRef;

        public BarcodeResultConsumer(final WeakReference<BarcodeCallback> listener) {
            callbackRef = listener;
        }

        @Override
        public final void onUpdate(
                final Detector.Detections results,
                final Object barcode
        ) {
            Intrinsics.checkNotNullParameter((Barcode) barcode, "barcode");

            BarcodeCallback callback;
            String value;
            final SparseArray<Barcode> items = results.getDetectedItems();

            for (int x = 0, size = items.size(); x < size; ++x) {
                value = items.valueAt(x).displayValue;

                // The reference is read again for each item, so a callback collected partway
                // through the loop misses the remaining values, and nothing is reported once it is
                // gone.
                if (callbackRef != null && (callback = callbackRef.get()) != null) {
                    callback.onBarcode(value);
                }
            }
        }
    }
}
