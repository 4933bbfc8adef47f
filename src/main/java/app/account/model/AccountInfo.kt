package app.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An exchange account as GetAccountInfo returns it. accountId comes first, so an AccountInfo
 * destructures to (accountId, accountName).
 */
data class AccountInfo(
    @SerializedName("AccountId")
    val accountId: Int = 0,
    @SerializedName("AccountName")
    val accountName: String? = null,
    @SerializedName("OMSID")
    val OMSId: Int? = null,
    @SerializedName("VerificationLevel")
    val verificationLevel: Int = 0,
    /** The account's handle, "<region>_<code>" ("th_..." or "gl_..."). */
    @SerializedName("AccountHandle")
    val key: String? = null,
    /** Whether fees are paid with BTZ (the loyalty token). */
    @SerializedName("LoyaltyEnabled")
    var isBtzOn: Boolean = false,
    @SerializedName("PriceTier")
    var tier: Int? = null,
    /** The product fees are paid in while isBtzOn (BTZ's product id). */
    @SerializedName("LoyaltyProductId")
    var btzProductId: Int? = null
) : Serializable {
    /** The handle under the name the claim screens use. */
    val accountCode: String? get() = key
}
