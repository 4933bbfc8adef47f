package app.futures

import app.model2.FuturesAccount
import app.model2.OpenOrder
import app.model2.Position2
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FuturesApiService {

    /**
     * These calls pass timestamp, recvWindow and signature as query parameters. placeOrder and
     * cancelOrder expect callers to put them inside params instead.
     */
    @GET("fapi/v2/account")
    suspend fun getAccountInfo(
        @Header("X-MBX-APIKEY") apiKey: String,
        @Query("timestamp") timestamp: Long,
        @Query("recvWindow") recvWindow: Int,
        @Query("signature") signature: String
    ): FuturesAccount

    @GET("fapi/v1/openOrders")
    suspend fun getOpenOrders(
        @Header("X-MBX-APIKEY") apiKey: String,
        @Query("timestamp") timestamp: Long,
        @Query("recvWindow") recvWindow: Int,
        @Query("signature") signature: String
    ): List<OpenOrder>

    /**
     * With encoded = true, Retrofit sends field values as given, so callers must URL-encode them
     * beforehand.
     */
    @FormUrlEncoded
    @POST("/fapi/v1/order")
    suspend fun placeOrder(
        @Header("X-MBX-APIKEY") apiKey: String,
        @FieldMap(encoded = true) params: Map<String, String>
    ): OpenOrder

    @DELETE("/fapi/v1/order")
    suspend fun cancelOrder(
        @Header("X-MBX-APIKEY") apiKey: String,
        @QueryMap params: Map<String, String>
    ): OpenOrder

    @GET("fapi/v2/positionRisk")
    suspend fun getPositionRisk(
        @Header("X-MBX-APIKEY") apiKey: String,
        @Query("timestamp") timestamp: Long,
        @Query("recvWindow") recvWindow: Int,
        @Query("signature") signature: String
    ): List<Position2>
}
