/*
 * Adds a nullable SelfieModel to BaseModel, and it stays null until something assigns it.
 */
package com.fenrilia.t2pekyccore.service.model.selfie

import com.fenrilia.t2pekyccore.service.model.BaseModel

data class SelfieResponseModel(
    var data: SelfieModel? = null
) : BaseModel()
