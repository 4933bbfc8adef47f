/*
 * Routes selfie callbacks using lowercase action names. "init" completes the pending
 * method-channel result with the JSON, or null. "response" sends it to Dart as a "selfie" call
 * with no reply callback.
 */
package com.fenrilia.t2p_kyc_plugin

import com.fenrilia.t2pekyccore.service.model.selfie.SelfieResponseModel

import io.flutter.plugin.common.MethodChannel

class SelfieHandler(
  private val reporter: MethodChannel.Result,
  private val activity: T2pKycPluginActivity
) : Function2<String, SelfieResponseModel?, Unit> {

  override fun invoke(action: String, selfieResponseModel: SelfieResponseModel?) {
    when (action) {
      "init" -> {
        reporter.success(selfieResponseModel?.toJsonString())
      }
      "response" -> {
        activity.flutterDataChannel.invokeMethod("selfie", selfieResponseModel?.toJsonString(), null)
      }
    }
  }
}
