/*
 * Wraps a binder in DepositHost together with the IBarcodeScanner interface descriptor string.
 */
package app.encoding;

import android.os.IBinder;

public final class BarcodeScannerProxy extends DepositHost {
    public BarcodeScannerProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
    }
}
