package com.fenrilia.t2pekyccore.service.model

import ri.b_2

/**
 * Every field has a default, so the class can be built with no arguments.
 */
data class MetaModel(
  @b_2("responseCode")
  var responseCode: Int = 707,
  @b_2("responseMessage")
  var responseMessage: String = "",
  @b_2("language")
  var language: String = "",
  @b_2("version")
  var version: String = "",
  @b_2("time")
  var time: String = ""
)
