/*
 * Receives the FaceTec SDK initialization result for a FaceScanProcessor. It hands that result to
 * the UI thread of the processor's activity.
 */
package facescan;

import com.facetec.sdk.FaceTecSDK;

import app.ui.listeners.MultiActionRunnable3;

public final class ProcessorInitCallback extends FaceTecSDK.InitializeCallback {

    public final FaceScanProcessor processor;

    public ProcessorInitCallback(FaceScanProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onCompletion(boolean successful) {
        // The work is wrapped in a MultiActionRunnable3 built from the processor, the success flag
        // and the value 4.
        processor.activity.runOnUiThread(new MultiActionRunnable3(processor, successful, 4));
    }
}
