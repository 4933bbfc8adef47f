/*
 * Wraps a Match3D2DIDScanModel as data on top of BaseModel; data stays null until set.
 */
package com.fenrilia.t2pekyccore.service.model.facetec.match3d2didscan

import com.fenrilia.t2pekyccore.service.model.BaseModel

data class Match3D2DIDScanRequestModel(
    var data: Match3D2DIDScanModel? = null
) : BaseModel()
