// Stand-in for the face-scanning SDK (FaceTec), which no registry serves: only the members the app calls.
package com.facetec.sdk;

public enum FaceTecIDScanStatus {
    SUCCESS,
    USER_CANCELLED,
    CAMERA_PERMISSION_DENIED,
    UNKNOWN_ERROR
}
