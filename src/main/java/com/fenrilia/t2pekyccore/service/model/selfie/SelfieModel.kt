/*
 * Holds selfie data as five mutable string fields, each empty by default.
 */
package com.fenrilia.t2pekyccore.service.model.selfie

data class SelfieModel(
    var faceMap: String = "",
    var faceScan: String = "",
    var auditTrailImage: String = "",
    var lowQualityAuditTrailImage: String = "",
    var userAgent: String = ""
)
