/*
 * Base response model with a "meta" block. Gson serializes the runtime subclass's fields too.
 */
package com.fenrilia.t2pekyccore.service.model

import com.google.gson.annotations.SerializedName

import com.google.gson.Gson

open class BaseModel(
  @SerializedName("meta")
  var meta: MetaModel = MetaModel()
) {
  fun toJsonString(): String {
    return Gson().toJson(this)
  }
}
