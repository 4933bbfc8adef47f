package com.fenrilia.t2pekyccore.service.model

import ri.b_2

import qi.j_2

/**
 * Each instance gets its own default MetaModel, so meta starts non-null.
 */
open class BaseModel(
  @b_2("meta")
  var meta: MetaModel = MetaModel()
) {
  fun toJsonString(): String {
    return j_2().h(this)
  }
}
