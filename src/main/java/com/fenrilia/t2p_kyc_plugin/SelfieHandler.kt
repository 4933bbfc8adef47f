package com.fenrilia.t2p_kyc_plugin

import com.fenrilia.t2pekyccore.service.model.selfie.SelfieResponseModel

import yo.i_2

class SelfieHandler(
  private val reporter: i_2.d_2,
  private val activity: T2pKycPluginActivity
) : Function2<String, SelfieResponseModel?, Unit> {

  /**
   * Unknown actions are ignored. A null model is passed on as null.
   */
  override fun invoke(action: String, selfieResponseModel: SelfieResponseModel?) {
    when (action) {
      "init" -> {
        reporter.success(selfieResponseModel?.toJsonString())
      }
      "response" -> {
        // The response is pushed to the Flutter side under "selfie".
        activity.flutterDataChannel.a("selfie", selfieResponseModel?.toJsonString(), null)
      }
    }
  }
}
