/*
 * Subclasses the plugin activity unchanged, adding only the constant DEFAULT_CODE of 0.
 */
package com.fenrilia.t2pekycsdk.view

import com.fenrilia.t2p_kyc_plugin.T2pKycPluginActivity

class T2PKYCActivity : T2pKycPluginActivity() {
    companion object {
        const val DEFAULT_CODE = 0
    }
}
