package app.camera.scan;

import android.hardware.camera2.CaptureRequest;

public final class SamsungCaptureKeys extends a0.e_2 {

    /**
     * Samsung PAF mode key
     */
    public static final CaptureRequest.Key<Integer> pafModeKey;

    /**
     * Samsung optical stabilization operation mode key
     */
    public static final CaptureRequest.Key<Integer> opticalStabilizationModeKey;

    static {
        // metering mode key, created but not kept
        CaptureKeyFactory.create("samsung.android.control.meteringMode");
        // The metering key is created but discarded; only these two keys are kept as fields.
        pafModeKey = CaptureKeyFactory.create("samsung.android.control.pafMode");
        opticalStabilizationModeKey = CaptureKeyFactory.create("samsung.android.lens.opticalStabilizationOperationMode");
    }
}
