package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Feature switches in the product config (was missing: written from ProductConfigResponse's
 * toggles field and MenuFragment, which locks the card wallet when freedomCardEnabled is false).
 */
data class Toggles(
    @SerializedName("freedomCardEnabled")
    val freedomCardEnabled: Boolean? = null
)
