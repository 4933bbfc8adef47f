/*
 * Fetches the two /mix JSON files as untyped JsonObject Calls, resolved from the host root.
 */
package app.network2

import com.google.gson.JsonObject as MixConfig
import retrofit2.http.GET
import retrofit2.Call

interface MixConfigApi {
    @GET("/mix/android_gl.json")
    fun getGlobalMixConfig(): Call<MixConfig>

    @GET("/mix/android_th.json")
    fun getThaiMixConfig(): Call<MixConfig>
}
