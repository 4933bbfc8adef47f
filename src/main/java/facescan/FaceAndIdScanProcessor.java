/*
 * Drives a combined FaceTec flow in which a face scan and an ID scan are reported to a single
 * response handler, each told apart by its action string. The constructor validates the request,
 * applies optional localized strings and starts SDK initialization. CombinedInitCallback and
 * CombinedInitRunnable then report ACTION_INIT and launch a session with this object as both
 * processors. During the session the SDK calls the two process methods. Each one stores the SDK
 * callback it is given and, on success, sends a request model to the handler. On failure it
 * cancels that callback and clears the stored field. The stored callback fields are shared with
 * CombinedInitRunnable, which resets them before each launch.
 */
package facescan;

import android.app.Activity;

import com.facetec.sdk.FaceTecFaceScanProcessor;
import com.facetec.sdk.FaceTecFaceScanResultCallback;
import com.facetec.sdk.FaceTecIDScanProcessor;
import com.facetec.sdk.FaceTecIDScanResult;
import com.facetec.sdk.FaceTecIDScanResultCallback;
import com.facetec.sdk.FaceTecIDScanStatus;
import com.facetec.sdk.FaceTecSDK;
import com.facetec.sdk.FaceTecSessionResult;
import com.facetec.sdk.FaceTecSessionStatus;
import com.fenrilia.t2pekyccore.service.model.BaseModel;
import com.fenrilia.t2pekyccore.service.model.MetaModel;
import com.fenrilia.t2pekyccore.service.model.facetec.FacetTecRequestModel;
import com.fenrilia.t2pekyccore.service.model.facetec.enrollment3d.Enrollment3DModel;
import com.fenrilia.t2pekyccore.service.model.facetec.enrollment3d.Enrollment3DRequestModel;
import com.fenrilia.t2pekyccore.service.model.facetec.match3d2didscan.Match3D2DIDScanModel;
import com.fenrilia.t2pekyccore.service.model.facetec.match3d2didscan.Match3D2DIDScanRequestModel;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class  FaceAndIdScanProcessor implements FaceTecFaceScanProcessor, FaceTecIDScanProcessor {

    /**
     * Supplies the context for the SDK calls, the UI thread for the init callback and the error
     * string resource.
     */
    public final Activity activity;
    public final FacetTecRequestModel requestModel;
    /**
     * Receives every outcome as an action name plus a model: ACTION_INIT, ACTION_ID_SCAN_RESPONSE
     * or ACTION_FACE_SCAN_RESPONSE.
     */
    public final Function2<String, BaseModel, Unit> responseHandler;

    /**
     * Holds the callback from the latest face scan call; it is cancelled and nulled on failure and
     * nulled by CombinedInitRunnable before each launch.
     */
    public FaceTecFaceScanResultCallback resultCallback;
    /**
     * Holds the callback from the latest ID scan call, and is handled the same way as
     * resultCallback.
     */
    public FaceTecIDScanResultCallback idCallback;
    public boolean busy;

    /**
     * Initializes the FaceTec SDK and reports the face and ID scan results to the response handler.
     *
     * @param activity: Activity
     * @param requestModel: FacetTecRequestModel
     * @param responseHandler: (String, BaseModel) -> Unit
     */
    public FaceAndIdScanProcessor(final Activity activity, FacetTecRequestModel requestModel, final Function2<? super String, ? super BaseModel, Unit> responseHandler) {
        super();

        this.activity = activity;
        this.requestModel = requestModel;
        // The cast drops the wildcards so invoke can be called with a String and BaseModel
        // subclasses, which a handler accepting their supertypes also takes.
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
                    new CombinedInitCallback(this));
        } else {
            // Both branches pass a new CombinedInitCallback, so the same init report and session
            // launch follow in either mode.
            FaceTecSDK.initializeInProductionMode(activity,
                    requestModel.getZoomProductionKey(),
                    requestModel.getDeviceLicenseKeyIdentifier(),
                    requestModel.getFaceMapEncryptionKey(),
                    new CombinedInitCallback(this));
        }
    }

    // Implementation of FaceTecIDScanProcessor
    @Override
    public void processIDScanWhileFaceTecSDKWaits(final FaceTecIDScanResult idScanResult,
                                                  FaceTecIDScanResultCallback callback) {
        // The callback is stored before any checks so the failure branch below can cancel it; on
        // success this method keeps it without calling it.
        this.idCallback = callback;

        boolean success = false;
        // A null result, or any status other than SUCCESS, counts as failure.
        if (idScanResult != null && idScanResult.getStatus() == FaceTecIDScanStatus.SUCCESS) {
            Match3D2DIDScanRequestModel matchModel =
                    new Match3D2DIDScanRequestModel();
            MetaModel meta = new MetaModel();
            meta.setResponseCode(600);
            meta.setResponseMessage("success");
            matchModel.setMeta(meta);

            Match3D2DIDScanModel matchData = new Match3D2DIDScanModel();
            matchData.setIdScan(idScanResult.getIDScanBase64());
            // The minimum match level is fixed at 3, and the request's userRef becomes the
            // external database reference.
            matchData.setMinMatchLevel(3);
            matchData.setExternalDatabaseRefID(requestModel.getUserRef());
            final String userAgent = FaceTecSDK.createFaceTecAPIUserAgentString(
                    idScanResult.getSessionId()
            );
            matchData.setUserAgent(userAgent);
            // Only the first front image and the first back image are sent; either one stays unset
            // when its list is empty.
            if (idScanResult.getFrontImagesCompressedBase64().size() > 0) {
                String frontImage = idScanResult.getFrontImagesCompressedBase64().get(0);
                matchData.setIdScanFrontImage(frontImage);
            }
            if (idScanResult.getBackImagesCompressedBase64().size() > 0) {
                String backImage = idScanResult.getBackImagesCompressedBase64().get(0);
                matchData.setIdScanBackImage(backImage);
            }

            matchModel.setData(matchData);
            // The handler is called synchronously on the thread that called this method.
            responseHandler.invoke("ACTION_ID_SCAN_RESPONSE", matchModel);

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

    // Implementation of FaceTecFaceScanProcessor
    @Override
    public void processSessionWhileFaceTecSDKWaits(final FaceTecSessionResult result,
                                                   FaceTecFaceScanResultCallback callback) {
        // Stored first so the failure branch can cancel it; on success it is kept without being
        // called here.
        this.resultCallback = callback;

        boolean success = false;
        // Only the session status is checked here; the face scan string is passed on without a
        // null or empty test.
        if (result.getStatus()
                == FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
                    Enrollment3DRequestModel requestModel = new Enrollment3DRequestModel();

                    MetaModel meta = new MetaModel();
                    meta.setResponseCode(600);
                    meta.setResponseMessage("success");
                    requestModel.setMeta(meta);

                    Enrollment3DModel data = new Enrollment3DModel();
                    data.setFaceScan(result.getFaceScanBase64());
                    // Only the first audit trail image of each quality is sent.
                    data.setAuditTrailImage(result.getAuditTrailCompressedBase64()[0]);
                    data.setLowQualityAuditTrailImage(result.getLowQualityAuditTrailCompressedBase64()[0]);

                    final String userAgent = FaceTecSDK.createFaceTecAPIUserAgentString(
                            result.getSessionId()
                    );
                    data.setUserAgent(userAgent);
                    // The "this." prefix is required because the local Enrollment3DRequestModel is
                    // also named requestModel and shadows the field.
                    data.setExternalDatabaseRefID(this.requestModel.getUserRef());
                    requestModel.setData(data);

                    responseHandler.invoke("ACTION_FACE_SCAN_RESPONSE", requestModel);

                    success = true;
        }

        // Any status other than SESSION_COMPLETED_SUCCESSFULLY cancels the SDK callback and clears
        // the stored reference.
        if (!success) {
            if (resultCallback != null) {
                resultCallback.cancel();
            }
            resultCallback = null;
        }
    }
}
