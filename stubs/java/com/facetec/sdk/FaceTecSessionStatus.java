// Stand-in for the face-scanning SDK (FaceTec), which no registry serves: only the members the app calls.
package com.facetec.sdk;

public enum FaceTecSessionStatus {
    SESSION_COMPLETED_SUCCESSFULLY,
    USER_CANCELLED,
    CAMERA_PERMISSION_DENIED,
    CAMERA_INITIALIZATION_ISSUE,
    NON_PRODUCTION_MODE_KEY_INVALID,
    UNKNOWN_INTERNAL_ERROR
}
