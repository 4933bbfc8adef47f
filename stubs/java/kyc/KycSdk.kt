// Stand-in for the entry point of the T2P eKYC SDK (com.fenrilia t2pekycsdk), which no registry serves:
// the settings and the callback of the one KYC session that T2PKYCActivity runs.
package kyc

object KycSdk {
    @JvmStatic
    var settings: KycSettings? = null

    @JvmStatic
    var callback: KycCallback? = null

    /** Told how the session ended: completed with its session code, or closed. */
    interface KycCallback {
        fun onComplete(sessionCode: String)

        fun onClose()
    }
}
