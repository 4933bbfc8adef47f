// Stand-in for the face-scanning SDK (FaceTec), which no registry serves: only the members the app calls.
// A session needs the device camera; the host has none, so a launched session ends at once with
// CAMERA_INITIALIZATION_ISSUE and hands that result to the face-scan processor.
package com.facetec.sdk;

import android.app.Activity;
import android.content.Context;

public class FaceTecSessionActivity extends Activity {
    private FaceTecSessionActivity() {}

    public static void createAndLaunchSession(Context context, FaceTecFaceScanProcessor faceScanProcessor, String sessionToken) {
        createAndLaunchSession(context, faceScanProcessor, null, sessionToken);
    }

    public static void createAndLaunchSession(Context context, FaceTecFaceScanProcessor faceScanProcessor, FaceTecIDScanProcessor idScanProcessor, String sessionToken) {
        FaceTecSessionResult result = new FaceTecSessionResult(
                FaceTecSDK.initialized ? FaceTecSessionStatus.CAMERA_INITIALIZATION_ISSUE : FaceTecSessionStatus.UNKNOWN_INTERNAL_ERROR,
                sessionToken, null, new String[0], new String[0]);
        FaceTecFaceScanResultCallback callback = new FaceTecFaceScanResultCallback() {
            @Override public void proceedToNextStep(String scanResultBlob) {}
            @Override public void cancel() {}
        };
        faceScanProcessor.processSessionWhileFaceTecSDKWaits(result, callback);
    }

    public static void createAndLaunchSession(Context context, FaceTecIDScanProcessor idScanProcessor, String sessionToken) {
        FaceTecIDScanResult result = new FaceTecIDScanResult(FaceTecIDScanStatus.UNKNOWN_ERROR, sessionToken, null,
                new java.util.ArrayList<String>(), new java.util.ArrayList<String>());
        idScanProcessor.processIDScanWhileFaceTecSDKWaits(result, new FaceTecIDScanResultCallback() {
            @Override public void proceedToNextStep(String scanResultBlob) {}
            @Override public void cancel() {}
        });
    }
}
