// Stand-in for the face-scanning SDK (FaceTec), which no registry serves: only the members the app calls.
package com.facetec.sdk;

import java.util.ArrayList;

/**
 * Holds one ID-scan outcome unchanged; FaceTecSessionActivity here builds it only with
 * UNKNOWN_ERROR, a null scan string and empty image lists.
 */
public final class FaceTecIDScanResult {
    private final FaceTecIDScanStatus status;
    private final String sessionId;
    private final String idScanBase64;
    private final ArrayList<String> frontImagesCompressedBase64;
    private final ArrayList<String> backImagesCompressedBase64;

    public FaceTecIDScanResult(FaceTecIDScanStatus status, String sessionId, String idScanBase64,
                               ArrayList<String> frontImagesCompressedBase64, ArrayList<String> backImagesCompressedBase64) {
        this.status = status;
        this.sessionId = sessionId;
        this.idScanBase64 = idScanBase64;
        this.frontImagesCompressedBase64 = frontImagesCompressedBase64;
        this.backImagesCompressedBase64 = backImagesCompressedBase64;
    }

    public FaceTecIDScanStatus getStatus() { return status; }
    public String getSessionId() { return sessionId; }
    public String getIDScanBase64() { return idScanBase64; }
    public ArrayList<String> getFrontImagesCompressedBase64() { return frontImagesCompressedBase64; }
    public ArrayList<String> getBackImagesCompressedBase64() { return backImagesCompressedBase64; }
}
