/*
 * Sets up the FaceTec SDK for a face-scan-only (selfie) flow and turns a completed session into a
 * SelfieResponseModel for the response handler. The constructor validates the request, applies
 * optional localized strings and starts initialization in development or production mode, with
 * ProcessorInitCallback receiving the outcome. When the SDK hands over a session result, a
 * successful scan with a non-empty face scan is reported under the action "response". Any other
 * result cancels the SDK callback and clears the stored reference.
 */
package facescan;

import android.app.Activity;

import com.facetec.sdk.FaceTecFaceScanProcessor;
import com.facetec.sdk.FaceTecFaceScanResultCallback;
import com.facetec.sdk.FaceTecSDK;
import com.facetec.sdk.FaceTecSessionResult;
import com.facetec.sdk.FaceTecSessionStatus;
import com.fenrilia.t2pekyccore.service.model.MetaModel;
import com.fenrilia.t2pekyccore.service.model.facetec.FacetTecRequestModel;
import com.fenrilia.t2pekyccore.service.model.selfie.SelfieModel;
import com.fenrilia.t2pekyccore.service.model.selfie.SelfieResponseModel;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class FaceScanProcessor implements FaceTecFaceScanProcessor {

    public final Activity activity;
    public final FacetTecRequestModel requestModel;
    /**
     * Called only with the action "response" in this class, and only on a successful scan.
     */
    public final Function2<String, SelfieResponseModel, Unit> responseHandler;

    /**
     * Holds the callback from the latest session call; it is cancelled and nulled when the result
     * is rejected.
     */
    public FaceTecFaceScanResultCallback resultCallback;


    /**
     * Initializes the FaceTec SDK and reports the face scan result to the response handler.
     *
     * @param activity: Activity
     * @param requestModel: FacetTecRequestModel
     * @param responseHandler: (String, SelfieResponseModel) -> Unit
     */
    public FaceScanProcessor(final Activity activity, FacetTecRequestModel requestModel, final Function2<? super String, ? super SelfieResponseModel, Unit> responseHandler) {
        super();

        this.activity = activity;
        this.requestModel = requestModel;
        // The cast drops the wildcards so invoke can be called with a String and a
        // SelfieResponseModel, which a handler accepting their supertypes also takes.
        this.responseHandler = (Function2<String, SelfieResponseModel, Unit>) responseHandler;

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
                    new ProcessorInitCallback(this));
        } else {
            // Both branches pass a new ProcessorInitCallback, so the outcome is handled the same
            // way in either mode.
            FaceTecSDK.initializeInProductionMode(activity,
                    requestModel.getZoomProductionKey(),
                    requestModel.getDeviceLicenseKeyIdentifier(),
                    requestModel.getFaceMapEncryptionKey(),
                    new ProcessorInitCallback(this));
        }
    }

    // Implementation of FaceTecFaceScanProcessor
    @Override
    public void processSessionWhileFaceTecSDKWaits(final FaceTecSessionResult result,
                                                   FaceTecFaceScanResultCallback callback) {

        // Stored first so the failure branch can cancel it; on success this method keeps it
        // without calling it.
        this.resultCallback = callback;

        boolean success = false;
        // All three conditions must hold. For example, a successful status with an empty face scan
        // string still takes the cancel path.
        if (result.getStatus()
                == FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY
                && result.getFaceScanBase64() != null
                && result.getFaceScanBase64().length() != 0) {
            // Create a Metadata node
            SelfieResponseModel selfieModel = new SelfieResponseModel();
            MetaModel meta = new MetaModel();
            meta.setResponseCode(600);
            meta.setResponseMessage("success");
            selfieModel.setMeta(meta);

            // Create a Data node
            SelfieModel selfieData = new SelfieModel();
            // The face map field is filled with the request's encryption key, not with data from
            // the scan result.
            selfieData.setFaceMap(requestModel.getFaceMapEncryptionKey());
            selfieData.setFaceScan(result.getFaceScanBase64());
            // Only the first audit trail image of each quality is sent.
            selfieData.setAuditTrailImage(result.getAuditTrailCompressedBase64()[0]);
            selfieData.setLowQualityAuditTrailImage(result.getLowQualityAuditTrailCompressedBase64()[0]);

            final String userAgent = FaceTecSDK.createFaceTecAPIUserAgentString(
                    result.getSessionId()
            );
            selfieData.setUserAgent(userAgent);

            selfieModel.setData(selfieData);
            // The handler is called synchronously, and the action name here is "response" rather
            // than an ACTION_ string.
            responseHandler.invoke("response", selfieModel);

            success = true;
        }

        // A rejected result cancels the waiting session and nulls the field, so no stale callback
        // stays pending.
        if (!success) {
            if (resultCallback != null) {
                resultCallback.cancel();
            }
            resultCallback = null;
        }

    }
}
