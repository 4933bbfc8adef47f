package app.network2

import model.AppConfig
import app.model2.LevelConfig
import model.ProductConfig
import retrofit2.http.GET

/**
 * The leading slashes resolve these from the host root and ignore any base URL path.
 * product_config.json has two methods that differ only in wrapper type.
 */
interface ConfigApi {
    @GET("/config/level_config.json")
    fun getLevelConfig(): bz.b_2<LevelConfig>

    @GET("/config/config.json")
    fun getConfig(): bz.b_2<AppConfig>

    @GET("/config/product_config_test.json")
    fun getTestProductConfig(): sr.h_2<ProductConfig>

    @GET("/config/product_config_fm.json")
    fun getFmProductConfig(): sr.m_2<ProductConfig>

    @GET("/config/product_config.json")
    fun fetchProductConfig(): bz.b_2<ProductConfig>

    @GET("/config/product_config.json")
    fun getProductConfig(): sr.h_2<ProductConfig>
}
