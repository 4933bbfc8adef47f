// Stand-in for ML Kit's BarcodeScanning (com.google.mlkit:barcode-scanning), which the registry this
// build reaches does not serve: only the members the app calls.
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
