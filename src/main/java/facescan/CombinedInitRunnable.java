/*
 * Runs on the UI thread once FaceTec initialization finishes and reports the outcome to the
 * processor's response handler as an ACTION_INIT model. When initialization succeeded, it then
 * launches a FaceTec session that uses the same processor for both the face scan and the ID scan.
 */
package facescan;

import com.obderen.android.gl.R;
import com.facetec.sdk.FaceTecSessionActivity;
import com.fenrilia.t2pekyccore.service.model.BaseModel;
import com.fenrilia.t2pekyccore.service.model.MetaModel;

public final class CombinedInitRunnable implements Runnable {

    public final FaceAndIdScanProcessor processor;
    public final boolean success;

    public CombinedInitRunnable(final FaceAndIdScanProcessor processor, boolean success) {
        this.processor = processor;
        this.success = success;
    }

    @Override
    public void run() {
        FaceAndIdScanProcessor processor = this.processor;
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
        // The handler is told about initialization before any session starts, and it hears about
        // failure too.
        processor.responseHandler.invoke("ACTION_INIT", model);

        if (success) {
            // Both stored callbacks are cleared so the new session starts with no callback left
            // over from an earlier scan.
            processor.resultCallback = null;
            processor.idCallback = null;
            // The processor is passed twice, once as the face scan processor and once as the ID
            // scan processor, together with the session token from the request.
            FaceTecSessionActivity.createAndLaunchSession(
                    processor.activity, processor, processor, processor.requestModel.getSessionToken()
            );
        }
    }
}
