package app.model2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A user found by getUserDetail (type "email" or a tag): the transfer recipient. */
data class UserDetail(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("user_tag")
    val userTag: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("name")
    val name: String? = null
) : Serializable
