// Stand-in for the face-scanning SDK (FaceTec), which no registry serves: only the members the app calls.
package com.facetec.sdk;

/**
 * Holds one face-scan session outcome unchanged; FaceTecSessionActivity here sets
 * CAMERA_INITIALIZATION_ISSUE once initialized, else UNKNOWN_INTERNAL_ERROR, with null scan data
 * and empty audit trails.
 */
public final class FaceTecSessionResult {
    private final FaceTecSessionStatus status;
    private final String sessionId;
    private final String faceScanBase64;
    private final String[] auditTrailCompressedBase64;
    private final String[] lowQualityAuditTrailCompressedBase64;

    public FaceTecSessionResult(FaceTecSessionStatus status, String sessionId, String faceScanBase64,
                                String[] auditTrailCompressedBase64, String[] lowQualityAuditTrailCompressedBase64) {
        this.status = status;
        this.sessionId = sessionId;
        this.faceScanBase64 = faceScanBase64;
        this.auditTrailCompressedBase64 = auditTrailCompressedBase64;
        this.lowQualityAuditTrailCompressedBase64 = lowQualityAuditTrailCompressedBase64;
    }

    public FaceTecSessionStatus getStatus() { return status; }
    public String getSessionId() { return sessionId; }
    public String getFaceScanBase64() { return faceScanBase64; }
    public String[] getAuditTrailCompressedBase64() { return auditTrailCompressedBase64; }
    public String[] getLowQualityAuditTrailCompressedBase64() { return lowQualityAuditTrailCompressedBase64; }
}
