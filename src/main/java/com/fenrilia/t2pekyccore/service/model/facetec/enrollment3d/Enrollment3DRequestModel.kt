/*
 * Wraps an Enrollment3DModel as the nullable data of a BaseModel subclass; data stays null until
 * it is assigned.
 */
package com.fenrilia.t2pekyccore.service.model.facetec.enrollment3d

import com.fenrilia.t2pekyccore.service.model.BaseModel

data class Enrollment3DRequestModel(
    var data: Enrollment3DModel? = null
): BaseModel()
