package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The lowest user level the card is open to (read by DashboardMenuFragment,
 * which hides the card in "th" when the user's level is restricted; an unknown level is -1).
 */
data class FreedomCardRestriction(
    @SerializedName("min_level")
    val minLevel: Int? = null
) {
    /** A config without a minimum restricts nobody. */
    fun isRestricted(level: Int): Boolean = minLevel != null && level < minLevel
}
