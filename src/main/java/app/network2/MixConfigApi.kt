package app.network2

import model.MixConfig
import retrofit2.http.GET

/**
 * Both files resolve from the host root because of the leading slash.
 */
interface MixConfigApi {
    @GET("/mix/android_gl.json")
    fun getGlobalMixConfig(): bz.b_2<MixConfig>

    @GET("/mix/android_th.json")
    fun getThaiMixConfig(): bz.b_2<MixConfig>
}
