/*
 * Runs an ID-scan-only FaceTec flow and reports its results to a response handler. The constructor
 * validates the request, applies optional localized strings and starts SDK initialization.
 * IdScanInitCallback and IdScanInitRunnable then report ACTION_INIT and launch a session with this
 * object as the ID scan processor. When the SDK delivers an ID scan result, a successful one is
 * sent to the handler as an IDScanOnlyRequestModel under ACTION_ID_SCAN_RESPONSE. A failed one
 * cancels the SDK callback, and the stored callback field is shared with IdScanInitRunnable, which
 * clears it before launch.
 */
package facescan;

import android.app.Activity;

import com.facetec.sdk.FaceTecIDScanProcessor;
import com.facetec.sdk.FaceTecIDScanResult;
import com.facetec.sdk.FaceTecIDScanResultCallback;
import com.facetec.sdk.FaceTecIDScanStatus;
import com.facetec.sdk.FaceTecSDK;
import com.fenrilia.t2pekyccore.service.model.BaseModel;
import com.fenrilia.t2pekyccore.service.model.MetaModel;
import com.fenrilia.t2pekyccore.service.model.facetec.FacetTecRequestModel;
import com.fenrilia.t2pekyccore.service.model.facetec.idscanonly.IDScanOnlyModel;
import com.fenrilia.t2pekyccore.service.model.facetec.idscanonly.IDScanOnlyRequestModel;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class IdScanProcessor implements FaceTecIDScanProcessor {

    public final Activity activity;
    public final FacetTecRequestModel requestModel;
    /**
     * Receives every outcome as an action name plus a model: ACTION_INIT or
     * ACTION_ID_SCAN_RESPONSE.
     */
    public final Function2<String, BaseModel, Unit> responseHandler;

    /**
     * Holds the callback from the latest ID scan call; it is cancelled and nulled on failure and
     * nulled by IdScanInitRunnable before each launch.
     */
    public FaceTecIDScanResultCallback idCallback;
    public boolean busy;

    /**
     * Initializes the FaceTec SDK and reports the ID scan result to the response handler.
     *
     * @param activity: Activity
     * @param requestModel: FacetTecRequestModel
     * @param responseHandler: (String, BaseModel) -> Unit
     */
    public IdScanProcessor(final Activity activity, FacetTecRequestModel requestModel, final Function2<? super String, ? super BaseModel, Unit> responseHandler) {
        super();

        this.activity = activity;
        this.requestModel = requestModel;
        // The cast drops the wildcards so invoke can be called with a String and BaseModel
        // subclasses.
        this.responseHandler = (Function2<String, BaseModel, Unit>) responseHandler;

        // Validation runs before any localization or initialization call is made.
        RequestValidator.validate(requestModel);

        // Custom strings are applied only when localizations are present, and before
        // initialization starts.
        if (requestModel.getFaceTecLocalizations() != null) {
            FaceTecSDK.setDynamicStrings(requestModel.getMapFaceTecString(activity));
        }

        // Without a production key the SDK is initialized in development mode
        if (requestModel.getZoomProductionKey().length() == 0) {
            FaceTecSDK.initializeInDevelopmentMode(activity,
                    requestModel.getDeviceLicenseKeyIdentifier(),
                    requestModel.getFaceMapEncryptionKey(),
                    new IdScanInitCallback(this));
        } else {
            // Both branches pass a new IdScanInitCallback, so the same init report and session
            // launch follow in either mode.
            FaceTecSDK.initializeInProductionMode(activity,
                    requestModel.getZoomProductionKey(),
                    requestModel.getDeviceLicenseKeyIdentifier(),
                    requestModel.getFaceMapEncryptionKey(),
                    new IdScanInitCallback(this));
        }
    }

    // Implementation of FaceTecIDScanProcessor
    @Override
    public void processIDScanWhileFaceTecSDKWaits(final FaceTecIDScanResult idScanResult,
                                                  FaceTecIDScanResultCallback callback) {
        // Stored before any checks so the failure branch can cancel it; on success this method
        // keeps it without calling it.
        this.idCallback = callback;

        boolean success = false;
        // A null result, or any status other than SUCCESS, counts as failure.
        if (idScanResult != null && idScanResult.getStatus() == FaceTecIDScanStatus.SUCCESS) {
            IDScanOnlyRequestModel idScanOnlyModel =
                    new IDScanOnlyRequestModel();
            MetaModel meta = new MetaModel();
            meta.setResponseCode(600);
            meta.setResponseMessage("success");
            idScanOnlyModel.setMeta(meta);

            IDScanOnlyModel data = new IDScanOnlyModel();
            // Unlike the combined flow, no match level or external database reference is set here.
            data.setIdScan(idScanResult.getIDScanBase64());
            final String userAgent = FaceTecSDK.createFaceTecAPIUserAgentString(
                    idScanResult.getSessionId()
            );
            data.setUserAgent(userAgent);
            // Only the first front image and the first back image are sent; either one stays unset
            // when its list is empty.
            if (idScanResult.getFrontImagesCompressedBase64().size() > 0) {
                String frontImage = idScanResult.getFrontImagesCompressedBase64().get(0);
                data.setIdScanFrontImage(frontImage);
            }
            if (idScanResult.getBackImagesCompressedBase64().size() > 0) {
                String backImage = idScanResult.getBackImagesCompressedBase64().get(0);
                data.setIdScanBackImage(backImage);
            }

            idScanOnlyModel.setData(data);
            // The handler is called synchronously on the thread that called this method.
            responseHandler.invoke("ACTION_ID_SCAN_RESPONSE", idScanOnlyModel);

            success = true;
        }

        // On failure the waiting scan is cancelled and the field is nulled, so no stale callback
        // stays pending.
        if (!success) {
            if (idCallback != null) {
                idCallback.cancel();
            }
            idCallback = null;
        }
    }
}
