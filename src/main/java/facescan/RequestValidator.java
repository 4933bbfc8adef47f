package facescan;

import com.fenrilia.t2pekyccore.service.model.facetec.FacetTecRequestModel;

/**
 * Checks a face-scan request before any FaceTec call: the SDK cannot start without
 * its license key identifier and face-map encryption key, and the server calls need the session
 * token and the user reference. An empty production key is allowed (development mode).
 */
final class RequestValidator {
    private RequestValidator() {
    }

    static void validate(FacetTecRequestModel requestModel) {
        require(requestModel.getDeviceLicenseKeyIdentifier(), "deviceLicenseKeyIdentifier");
        require(requestModel.getFaceMapEncryptionKey(), "faceMapEncryptionKey");
        require(requestModel.getSessionToken(), "sessionToken");
        require(requestModel.getUserRef(), "userRef");
    }

    private static void require(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Please specify FacetTecRequestModel." + name);
        }
    }
}
