package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Feature switches in the product config (ProductConfigResponse's toggles field; read by
 * MenuFragment, which locks the card wallet when freedomCardEnabled is false).
 */
data class Toggles(
    @SerializedName("freedomCardEnabled")
    val freedomCardEnabled: Boolean? = null
)
