package app.network2

import app.model2.VersionUpdate
import retrofit2.Call
import retrofit2.http.GET

/**
 * The asset host's files that AssetClient reads: the app's version notice, in a default and a Thai
 * edition (VersionCheckCallback handles the result).
 */
interface AssetApi {
    @GET("android/version.json")
    fun getAssets(): Call<VersionUpdate>

    @GET("android/th/version.json")
    fun getThaiAssets(): Call<VersionUpdate>
}
