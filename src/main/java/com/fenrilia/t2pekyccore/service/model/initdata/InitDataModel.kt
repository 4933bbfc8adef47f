/*
 * Carries ten nullable string fields, all null by default, so an instance can be built with only
 * the values that are known.
 */
package com.fenrilia.t2pekyccore.service.model.initdata

data class InitDataModel(
    var authorization: String? = null,
    var userRef: String? = null,
    var fcmToken: String? = null,
    var sessionCode: String? = null,
    var serviceCode: String? = null,
    var nationality: String? = null,
    var language: String? = null,
    var environment: String? = null,
    var type: String? = null,
    var logo: String? = null
)
