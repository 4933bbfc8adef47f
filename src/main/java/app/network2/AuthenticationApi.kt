/*
 * Posts AuthenticateUser with API key, user id, signature and nonce headers plus a JsonObject
 * body, returned as a Call. ExchangeApi.authenticateUser sends the same request as an Observable.
 */
package app.network2

import app.account.model.AuthenticateUserResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthenticationApi {
    @POST("AuthenticateUser")
    fun authenticateUser(
        @Header("APIKey") apiKey: String,
        @Header("UserId") userId: Int,
        @Header("Signature") signature: String,
        @Header("Nonce") nonce: String,
        @Body body: com.google.gson.JsonObject
    ): retrofit2.Call<AuthenticateUserResponse>
}
