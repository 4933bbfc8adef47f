package app.api.model

import com.google.gson.annotations.SerializedName

/** Body of Authenticate2FA: the code from the authenticator app. */
data class TwoFaRequest(
    @SerializedName("Code")
    val code: String
)
