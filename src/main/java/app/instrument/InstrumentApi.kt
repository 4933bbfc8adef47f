/*
 * Declares a suspending Retrofit POST to GetLevel1Summary that takes a JSON body.
 */
package app.instrument

import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

interface InstrumentApi {
    @POST("GetLevel1Summary")
    suspend fun getLevel1Summary(
        @Body body: JsonObject,
    ): List<String>
}
