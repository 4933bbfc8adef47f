package app.model2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A country the user can pick (user/countries, me/country): its code and name. */
data class Country(
    @SerializedName("code")
    val countryCode: String? = null,
    @SerializedName("name")
    val name: String? = null
) : Serializable {
    val code: String? get() = countryCode
}
