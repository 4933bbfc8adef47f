/*
 * Holds the values for a match-3d-2d-idscan call: path defaults to "/match-3d-2d-idscan", and
 * every other field starts as an empty string or zero.
 */
package com.fenrilia.t2pekyccore.service.model.facetec.match3d2didscan

data class Match3D2DIDScanModel(
    var path: String = "/match-3d-2d-idscan",
    var idScan: String = "",
    var minMatchLevel: Int = 0,
    var idScanFrontImage: String = "",
    var idScanBackImage: String = "",
    var externalDatabaseRefID: String = "",
    var userAgent: String = ""
)
