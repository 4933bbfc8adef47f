/*
 * Holds the mutable string fields of an enrollment request. The path defaults to "/enrollment-3d",
 * and every other field starts as an empty string.
 */
package com.fenrilia.t2pekyccore.service.model.facetec.enrollment3d

data class Enrollment3DModel(
    var path: String = "/enrollment-3d",
    var faceScan: String = "",
    var auditTrailImage: String = "",
    var lowQualityAuditTrailImage: String = "",
    var userAgent : String = "",
    var externalDatabaseRefID : String = ""
)
