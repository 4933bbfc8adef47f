/*
 * Wraps an IDScanOnlyModel as the nullable data of a BaseModel subclass; data is null by default.
 */
package com.fenrilia.t2pekyccore.service.model.facetec.idscanonly

import com.fenrilia.t2pekyccore.service.model.BaseModel

data class IDScanOnlyRequestModel(
    var data: IDScanOnlyModel? = null
): BaseModel()
