// Stand-in for the T2P eKYC SDK's session settings (T2PKYCSetting), which no registry serves.
package kyc

class KycSettings {
    var type: String? = null
    var authorization: String? = null
    var userRef: String? = null
    var fcmToken: String? = null
    var serviceCode: String? = null
    var sessionCode: String? = null
    var nationality: String? = null
    var language: Language = Language.EN
    var environment: Environment = Environment.PRODUCTION
    var logo: String? = null
}

/** The SDK's server environments. */
enum class Environment { MOCK_UP, DEV, TEST, PRODUCTION }

/** The SDK's UI languages. */
enum class Language { TH, EN }
