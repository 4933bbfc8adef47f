/*
 * Groups a session token, three key strings and a server base URL as mutable strings, all empty by
 * default.
 */
package com.fenrilia.t2pekyccore.service.model.selfie

data class SelfieRequestModel(
    var sessionToken: String = "",
    var deviceLicenseKeyIdentifier: String = "",
    var faceMapEncryptionKey: String = "",
    var zoomProductionKey: String = "",
    var zoomServerBaseURL: String = ""
)
