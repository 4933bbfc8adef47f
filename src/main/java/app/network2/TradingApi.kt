/*
 * Declares a futures trading REST API. Unsigned market reads (server time, exchange info, 24h
 * tickers) stand beside signed account calls that carry the API key in the X-MBX-APIKEY header
 * plus timestamp, recvWindow and signature. Order writes and cancels are suspend functions that
 * throw on HTTP errors; reads return Observables or a Call. Paths with a leading slash resolve
 * from the host root and the rest resolve from the base URL's path, so both forms reach the same
 * place only when the base URL has no path.
 */
package app.network2

import app.model2.ChangeMarginResponse as CancelAllOrdersResponse
import app.model2.BinanceExchangeInfo as ExchangeInfo
import app.model2.FuturesAccount
import app.model2.OpenOrder as FuturesOrder
import app.model2.OrderHistoryFutures as FuturesOrderHistoryItem
import app.model2.LeverageBracket
import app.model2.ChangeLeverageResponse as LeverageResponse
import app.model2.ListenKeyResponse as ListenKey
import app.model2.ServerTimeResponse as ServerTime
import app.model2.InstrumentBinance as Ticker24h
import app.model2.TradeItem as UserTrade
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface TradingApi {
    /**
     * QueryMap entries are URL-encoded by Retrofit and written in the map's iteration order, so a
     * LinkedHashMap keeps the caller's insertion order in the query.
     */
    @DELETE("/fapi/v1/order")
    suspend fun cancelOrder(
        @Header("X-MBX-APIKEY") apiKey: String,
        @QueryMap fields: Map<String, String>
    ): FuturesOrder

    /**
     * batchOrders is form-encoded by Retrofit, so the caller passes the raw JSON text, whereas
     * placeOrder takes pre-encoded values.
     */
    @FormUrlEncoded
    @POST("/fapi/v1/batchOrders")
    suspend fun placeBatchOrders(
        @Header("X-MBX-APIKEY") apiKey: String,
        @Field("batchOrders") orderString: String,
        @Field("timestamp") timestamp: String,
        @Field("recvWindow") recvWindow: String,
        @Field("signature") signature: String
    ): List<FuturesOrder>

    /**
     * Retrofit writes these queries in parameter order, timestamp=…&recvWindow=…&signature=…, with
     * the signature last.
     */
    @GET("fapi/v1/allOrders")
    fun getAllOrders(
        @Header("X-MBX-APIKEY") apiKey: String,
        @Query("timestamp") timestamp: Long,
        @Query("recvWindow") recvWindow: Int,
        @Query("signature") signature: String
    ): io.reactivex.rxjava3.core.Observable<List<FuturesOrderHistoryItem>>

    @DELETE("/fapi/v1/allOpenOrders")
    suspend fun cancelAllOpenOrders(
        @Header("X-MBX-APIKEY") apiKey: String,
        @QueryMap fields: Map<String, String>
    ): CancelAllOrdersResponse

    @GET("fapi/v1/userTrades")
    fun getUserTrades(
        @Header("X-MBX-APIKEY") apiKey: String,
        @Query("timestamp") timestamp: Long,
        @Query("recvWindow") recvWindow: Int,
        @Query("signature") signature: String
    ): io.reactivex.rxjava3.core.Observable<List<UserTrade>>

    @GET("fapi/v1/ticker/24hr")
    fun get24hTickers(): retrofit2.Call<List<Ticker24h>>

    /**
     * Both listenKey PUT and POST carry no body, so Retrofit sends an empty one.
     */
    @PUT("/fapi/v1/listenKey")
    fun keepAliveListenKey(@Header("X-MBX-APIKEY") apiKey: String): io.reactivex.rxjava3.core.Observable<ListenKey>

    @POST("/fapi/v1/listenKey")
    fun createListenKey(@Header("X-MBX-APIKEY") apiKey: String): io.reactivex.rxjava3.core.Observable<ListenKey>

    @DELETE("/fapi/v1/batchOrders")
    suspend fun cancelBatchOrders(
        @Header("X-MBX-APIKEY") apiKey: String,
        @QueryMap fields: Map<String, String>
    ): List<FuturesOrder>

    /**
     * encoded = true sends keys and values as given, so the form body carries exactly the strings
     * the caller built and the caller does the encoding.
     */
    @FormUrlEncoded
    @POST("/fapi/v1/order")
    suspend fun placeOrder(
        @Header("X-MBX-APIKEY") apiKey: String,
        @FieldMap(encoded = true) fields: Map<String, String>
    ): FuturesOrder

    @GET("fapi/v2/account")
    fun getAccount(
        @Header("X-MBX-APIKEY") apiKey: String,
        @Query("timestamp") timestamp: Long,
        @Query("recvWindow") recvWindow: Int,
        @Query("signature") signature: String
    ): io.reactivex.rxjava3.core.Observable<FuturesAccount>

    @FormUrlEncoded
    @POST("/fapi/v1/leverage")
    suspend fun changeLeverage(
        @Header("X-MBX-APIKEY") apiKey: String,
        @Field("symbol") symbol: String,
        @Field("leverage") leverage: Int,
        @Field("timestamp") timestamp: Long,
        @Field("recvWindow") recvWindow: Int,
        @Field("signature") signature: String
    ): LeverageResponse

    @GET("fapi/v1/time")
    fun getServerTime(): io.reactivex.rxjava3.core.Observable<ServerTime>

    @GET("fapi/v1/exchangeInfo")
    fun getExchangeInfo(): io.reactivex.rxjava3.core.Observable<ExchangeInfo>

    @GET("fapi/v1/leverageBracket")
    fun getLeverageBrackets(
        @Header("X-MBX-APIKEY") apiKey: String,
        @Query("timestamp") timestamp: Long,
        @Query("recvWindow") recvWindow: Int,
        @Query("signature") signature: String
    ): io.reactivex.rxjava3.core.Observable<List<LeverageBracket>>
}
