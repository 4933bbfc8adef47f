/*
 * Holds the mutable ID-scan fields of a request. The path defaults to "/idscan-only", and every
 * other field starts as an empty string.
 */
package com.fenrilia.t2pekyccore.service.model.facetec.idscanonly

data class IDScanOnlyModel(
    var path: String = "/idscan-only",
    var idScan: String = "",
    var idScanFrontImage: String = "",
    var idScanBackImage: String = "",
    var userAgent : String = ""
)
