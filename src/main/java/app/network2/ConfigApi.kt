/*
 * Fetches static JSON configuration files by leading-slash paths, which resolve from the host root
 * whatever path the base URL has. config.json and product_config.json each have a Call and an
 * Observable method reading the same file. The test and fm product files are separate resources,
 * and the fm one comes as a Single.
 */
package app.network2

import app.model2.ConfigResponse as AppConfig
import app.model2.LevelConfig
import app.model2.ProductConfigResponse as ProductConfig
import retrofit2.http.GET
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.Call

interface ConfigApi {
    @GET("/config/level_config.json")
    fun getLevelConfig(): Call<LevelConfig>

    @GET("/config/config.json")
    fun getConfig(): Call<AppConfig>

    @GET("/config/config.json")
    fun observeConfig(): Observable<AppConfig>

    @GET("/config/product_config_test.json")
    fun getTestProductConfig(): Observable<ProductConfig>

    @GET("/config/product_config_fm.json")
    fun getFmProductConfig(): Single<ProductConfig>

    @GET("/config/product_config.json")
    fun fetchProductConfig(): Call<ProductConfig>

    @GET("/config/product_config.json")
    fun getProductConfig(): Observable<ProductConfig>
}
