package affiliate

/**
 * The referral screen's affiliates answer (BackendApi.getAffiliates). Its readers are
 * ReferralFragment (data, summary.text, totalEarned) and AffiliateAdapter (each
 * affiliate's name, email, rank, commissions, acceptedDate). JSON names are the property names.
 */
data class Affiliates(
    val data: AffiliateData? = null,
    val summary: AffiliateSummary? = null,
    val totalEarned: Double? = null,
)

data class AffiliateData(val affiliates: List<Affiliate>? = null)

data class AffiliateSummary(val text: String? = null)

data class Affiliate(
    val name: String? = null,
    val email: String? = null,
    val rank: String? = null,
    val commissions: Double? = null,
    val acceptedDate: String? = null,
)
