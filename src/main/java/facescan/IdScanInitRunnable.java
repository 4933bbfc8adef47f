/*
 * Runs on the UI thread once initialization for an ID-scan-only flow finishes and reports the
 * outcome to the processor's handler as an ACTION_INIT model. When initialization succeeded, it
 * launches a FaceTec session with the processor as the ID scan processor.
 */
package facescan;

import com.obderen.android.gl.R;
import com.facetec.sdk.FaceTecSessionActivity;
import com.fenrilia.t2pekyccore.service.model.BaseModel;
import com.fenrilia.t2pekyccore.service.model.MetaModel;

public final class IdScanInitRunnable implements Runnable {

    public final IdScanProcessor processor;
    public final boolean success;

    public IdScanInitRunnable(final IdScanProcessor processor, boolean success) {
        this.processor = processor;
        this.success = success;
    }

    @Override
    public void run() {
        IdScanProcessor processor = this.processor;
        boolean success = this.success;

        BaseModel model = new BaseModel();
        MetaModel meta = new MetaModel();
        if (success) {
            meta.setResponseCode(600);
            meta.setResponseMessage("success");
        } else {
            // Failure is reported as code 700 with the localized connection error text, while
            // success is reported as code 600 with the message "success".
            meta.setResponseCode(700);
            final String message = processor.activity.getString(R.string.v3_sdk_text_connection_error);
            meta.setResponseMessage(message);
        }
        model.setMeta(meta);
        // The handler hears the init outcome, success or failure, before any session starts.
        processor.responseHandler.invoke("ACTION_INIT", model);

        if (success) {
            // Any earlier ID scan callback is cleared so the new session starts with none pending.
            processor.idCallback = null;
            // Unlike the combined flow, the processor is passed only once, together with the
            // request's session token.
            FaceTecSessionActivity.createAndLaunchSession(
                    processor.activity, processor, processor.requestModel.getSessionToken()
            );
        }
    }
}
