/*
 * Wraps an InitDataModel as data on top of BaseModel; data stays null unless supplied.
 */
package com.fenrilia.t2pekyccore.service.model.initdata

import com.fenrilia.t2pekyccore.service.model.BaseModel

data class InitDataResponseModel(
    var data: InitDataModel? = null
) : BaseModel()
