package app.model2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A language the app offers (user/languages): its code and its name in English and in Thai. */
data class Language(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("name_th")
    val nameTh: String? = null,
    @SerializedName("id")
    val id: Int? = null
) : Serializable
