/*
 * Wraps a nullable DocumentUploaderModel as the data field of a BaseModel subclass.
 */
package com.fenrilia.t2pekyccore.service.model.documentupload

import com.fenrilia.t2pekyccore.service.model.BaseModel

data class DocumentUploaderResponseModel(
    var data: DocumentUploaderModel? = null
) : BaseModel()
