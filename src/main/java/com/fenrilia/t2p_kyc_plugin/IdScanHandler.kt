/*
 * Narrower routing than the face-scan handler. "ACTION_INIT" answers the waiting method-channel
 * result with the model's JSON, and only ID-scan responses go to Dart as
 * "face_tec_photo_id_match".
 */
package com.fenrilia.t2p_kyc_plugin

import com.fenrilia.t2pekyccore.service.model.BaseModel

import io.flutter.plugin.common.MethodChannel

class IdScanHandler(
  private val reporter: MethodChannel.Result,
  private val activity: T2pKycPluginActivity
) : Function2<String, BaseModel?, Unit> {
  override fun invoke(action: String, baseModel: BaseModel?) {
    when (action) {
      "ACTION_INIT" -> {
        reporter.success(baseModel?.toJsonString())
      }
      "ACTION_ID_SCAN_RESPONSE" -> {
        activity.flutterDataChannel.invokeMethod("face_tec_photo_id_match", baseModel?.toJsonString(), null)
      }
    }
  }
}
