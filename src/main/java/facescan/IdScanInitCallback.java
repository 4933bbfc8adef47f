/*
 * Receives the FaceTec SDK initialization result for an IdScanProcessor. It hands the result to
 * the UI thread of the processor's activity, wrapped in an IdScanInitRunnable.
 */
package facescan;

import com.facetec.sdk.FaceTecSDK;

public final class IdScanInitCallback extends FaceTecSDK.InitializeCallback {

    public final IdScanProcessor processor;

    public IdScanInitCallback(final IdScanProcessor processor) {
        super();

        this.processor = processor;
    }

    @Override
    public void onCompletion(boolean successful) {
        // The runnable reads the activity, handler and request from the processor, so only the
        // processor and the flag are passed along.
        processor.activity.runOnUiThread(new IdScanInitRunnable(processor, successful));
    }
}
