/*
 * Routes scan callbacks to Flutter. "ACTION_INIT" completes the pending method-channel call with
 * the model's JSON. Face-scan and ID-scan responses are both pushed to Dart as
 * "face_tec_photo_id_match". Other actions are ignored.
 */
package com.fenrilia.t2p_kyc_plugin

import com.fenrilia.t2pekyccore.service.model.BaseModel

import io.flutter.plugin.common.MethodChannel

class FaceScanHandler(
  private val reporter: MethodChannel.Result,
  private val activity: T2pKycPluginActivity
) : Function2<String, BaseModel?, Unit> {

  override fun invoke(action: String, baseModel: BaseModel?) {
    when (action) {
      "ACTION_INIT" -> {
        // A null model completes the call with null instead of a JSON string.
        reporter.success(baseModel?.toJsonString())
      }
      "ACTION_FACE_SCAN_RESPONSE" -> {
        activity.flutterDataChannel.invokeMethod("face_tec_photo_id_match", baseModel?.toJsonString(), null)
      }
      "ACTION_ID_SCAN_RESPONSE" -> {
        activity.flutterDataChannel.invokeMethod("face_tec_photo_id_match", baseModel?.toJsonString(), null)
      }
    }
  }
}
