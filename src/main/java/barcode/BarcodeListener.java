package barcode;

import android.util.SparseArray;

import kotlin.jvm.internal.Intrinsics;

import he.e_2;
import he.f_2;

import java.lang.ref.WeakReference;

/**
 * The callback is held through a WeakReference, so this listener does not keep it from being
 * garbage collected.
 */
public final class BarcodeListener implements e_2.a_2 {
    public final WeakReference<BarcodeCallback> listenerRef;

    public BarcodeListener(
            final BarcodeCallback listener
    ) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final f_2 a(final Object barcode) {
        Intrinsics.checkNotNullParameter((ie.a_2) barcode, "barcode");

        // Each call returns a new consumer sharing the same reference. Once the callback is
        // collected, every consumer stops delivering.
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

    public static final class BarcodeResultConsumer extends f_2 {
        public final WeakReference<BarcodeCallback> callbackRef;

        public BarcodeResultConsumer(final WeakReference<BarcodeCallback> listener) {
            callbackRef = listener;
        }

        @Override
        public final void a(
                final he.b_2.a_2 results,
                final Object barcode
        ) {
            Intrinsics.checkNotNullParameter((ie.a_2) barcode, "barcode");

            BarcodeCallback callback;
            String value;
            final SparseArray<ie.a_2> items = results.a;

            for (int x = 0, size = items.size(); x < size; ++x) {
                value = items.valueAt(x).c;

                // The reference is read for each item. A null reference or a collected callback
                // drops the value silently.
                if (callbackRef != null && (callback = callbackRef.get()) != null) {
                    callback.onBarcode(value);
                }
            }
        }
    }
}
