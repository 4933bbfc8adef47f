/*
 * Receives the FaceTec SDK initialization result for a FaceAndIdScanProcessor. It hands the result
 * to the UI thread of the processor's activity, wrapped in a CombinedInitRunnable.
 */
package facescan;

import com.facetec.sdk.FaceTecSDK;

public final class CombinedInitCallback extends FaceTecSDK.InitializeCallback {

    public final FaceAndIdScanProcessor processor;

    public CombinedInitCallback(final FaceAndIdScanProcessor processor) {
        super();

        this.processor = processor;
    }

    @Override
    public void onCompletion(boolean successful) {
        // The runnable reads the activity, handler and request from the processor, so only the
        // processor and the flag are passed along.
        processor.activity.runOnUiThread(new CombinedInitRunnable(processor, successful));
    }
}
