/*
 * Response metadata serialized under the same names. Defaults are 707 and empty strings, so an
 * unset meta still serializes every field.
 */
package com.fenrilia.t2pekyccore.service.model

import com.google.gson.annotations.SerializedName

data class MetaModel(
  @SerializedName("responseCode")
  var responseCode: Int = 707,
  @SerializedName("responseMessage")
  var responseMessage: String = "",
  @SerializedName("language")
  var language: String = "",
  @SerializedName("version")
  var version: String = "",
  @SerializedName("time")
  var time: String = ""
)
