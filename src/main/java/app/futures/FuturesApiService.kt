/*
 * Declares a Retrofit interface for a futures trading REST API covering account data, positions,
 * orders, leverage, market tickers and user-data stream keys. Signed calls take the API key as a
 * header and timestamp, recvWindow and signature as separate parameters. Callers compute the
 * signature; nothing here adds or checks it. Methods mix three styles: suspend functions return
 * the parsed body and throw on HTTP errors, Observable methods send a request per subscription,
 * and getMarketSummary returns a Call to be executed or enqueued.
 */
package app.futures

import app.model2.BinanceExchangeInfo
import app.model2.ChangeLeverageResponse
import app.model2.ChangeMarginResponse
import app.model2.FuturesAccount
import app.model2.InstrumentBinance
import app.model2.LeverageBracket
import app.model2.ListenKeyResponse
import app.model2.OpenOrder
import app.model2.OrderHistoryFutures
import app.model2.TradeItem
import app.model2.Position2
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.PUT
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FuturesApiService {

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
     * The leading slash makes Retrofit resolve the path from the host root rather than under the
     * base URL's path; otherwise this matches placeFuturesOrder. With encoded = true, keys and
     * values go out as given, so the caller must URL-encode them first.
     */
    @FormUrlEncoded
    @POST("/fapi/v1/order")
    suspend fun placeOrder(
        @Header("X-MBX-APIKEY") apiKey: String,
        @FieldMap(encoded = true) params: Map<String, String>
    ): OpenOrder

    /**
     * The whole query, signing fields included, comes from params, and nothing is added here.
     */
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

    /**
     * These three are public calls that send no API key or signature.
     */
    @GET("fapi/v1/exchangeInfo")
    fun getFuturesConfig(): Observable<BinanceExchangeInfo>

    @GET("fapi/v1/ticker/24hr")
    fun getFuturesMarkets(): Observable<List<InstrumentBinance>>

    /**
     * Same ticker request as getFuturesMarkets, returned as a Call for callers not using RxJava.
     */
    @GET("fapi/v1/ticker/24hr")
    fun getMarketSummary(): Call<List<InstrumentBinance>>

    /**
     * Authenticated by the API key header alone, with no timestamp or signature.
     */
    @POST("fapi/v1/listenKey")
    fun createListenKey(@Header("X-MBX-APIKEY") apiKey: String): Observable<ListenKeyResponse>

    /**
     * Uses the same header-only authentication and returns the body unparsed.
     */
    @PUT("fapi/v1/listenKey")
    fun keepAliveListenKey(@Header("X-MBX-APIKEY") apiKey: String): Observable<ResponseBody>

    @GET("fapi/v1/leverageBracket")
    fun getLeverageBrackets(
        @Header("X-MBX-APIKEY") apiKey: String,
        @Query("timestamp") timestamp: Long,
        @Query("recvWindow") recvWindow: Int,
        @Query("signature") signature: String
    ): Observable<List<LeverageBracket>>

    /**
     * Sends the same request as getAccountInfo.
     */
    @GET("fapi/v2/account")
    suspend fun getFuturesAccount(
        @Header("X-MBX-APIKEY") apiKey: String,
        @Query("timestamp") timestamp: Long,
        @Query("recvWindow") recvWindow: Int,
        @Query("signature") signature: String
    ): FuturesAccount

    /**
     * Queries the openOrders path, the same request as getOpenOrders.
     */
    @GET("fapi/v1/openOrders")
    suspend fun getAllOrders(
        @Header("X-MBX-APIKEY") apiKey: String,
        @Query("timestamp") timestamp: Long,
        @Query("recvWindow") recvWindow: Int,
        @Query("signature") signature: String
    ): List<OpenOrder>

    /**
     * Parameters, signing included, come entirely from params, as with cancelOrder.
     */
    @DELETE("fapi/v1/allOpenOrders")
    suspend fun cancelAllOpenOrders(
        @Header("X-MBX-APIKEY") apiKey: String,
        @QueryMap params: Map<String, String>
    ): ChangeMarginResponse

    @FormUrlEncoded
    @POST("fapi/v1/order")
    suspend fun placeFuturesOrder(
        @Header("X-MBX-APIKEY") apiKey: String,
        @FieldMap(encoded = true) params: Map<String, String>
    ): OpenOrder

    @DELETE("fapi/v1/batchOrders")
    suspend fun cancelBatchOrders(
        @Header("X-MBX-APIKEY") apiKey: String,
        @QueryMap params: Map<String, String>
    ): List<OpenOrder>

    /**
     * Each field here is form-encoded by Retrofit, unlike the encoded FieldMap calls. batchOrders
     * travels as one string, and timestamp and recvWindow are Strings rather than the Long and Int
     * used elsewhere.
     */
    @FormUrlEncoded
    @POST("fapi/v1/batchOrders")
    suspend fun placeBatchOrders(
        @Header("X-MBX-APIKEY") apiKey: String,
        @Field("batchOrders") batchOrders: String,
        @Field("timestamp") timestamp: String,
        @Field("recvWindow") recvWindow: String,
        @Field("signature") signature: String
    ): List<OpenOrder>

    /**
     * Symbol, leverage and signing values go in the form body, not the query as in the GET calls.
     */
    @FormUrlEncoded
    @POST("fapi/v1/leverage")
    suspend fun changeLeverage(
        @Header("X-MBX-APIKEY") apiKey: String,
        @Field("symbol") symbol: String,
        @Field("leverage") leverage: Int,
        @Field("timestamp") timestamp: Long,
        @Field("recvWindow") recvWindow: Int,
        @Field("signature") signature: String
    ): ChangeLeverageResponse

    /**
     * Only the signing fields are sent; no symbol or time range narrows the result.
     */
    @GET("fapi/v1/allOrders")
    fun getOrderHistory(
        @Header("X-MBX-APIKEY") apiKey: String,
        @Query("timestamp") timestamp: Long,
        @Query("recvWindow") recvWindow: Int,
        @Query("signature") signature: String
    ): Observable<List<OrderHistoryFutures>>

    /**
     * Uses the same signed, Observable-based shape as getOrderHistory.
     */
    @GET("fapi/v1/userTrades")
    fun getTradeHistory(
        @Header("X-MBX-APIKEY") apiKey: String,
        @Query("timestamp") timestamp: Long,
        @Query("recvWindow") recvWindow: Int,
        @Query("signature") signature: String
    ): Observable<List<TradeItem>>
}
