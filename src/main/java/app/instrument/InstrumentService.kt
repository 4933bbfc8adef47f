package app.instrument

import app.account.model.Level1UpdateEvent
import app.network.BaseService
import com.google.gson.JsonObject
import json.GsonProvider

class InstrumentService : BaseService() {
    private var alphaPointApi: InstrumentApi = createAlphaPointAdapter(false).create(InstrumentApi::class.java)
    private var binanceApi: InstrumentApi = createClient(baseUrl = "https://fapi.binance.com/").create(
        InstrumentApi::class.java,
    )

    /**
     * Parses every returned string into a Level1UpdateEvent with Gson, so one malformed entry
     * throws and fails the whole call.
     */
    suspend fun getLevel1Summary(): List<Level1UpdateEvent> {
        return alphaPointApi.getLevel1Summary(
            JsonObject().apply {
                addProperty("OMSId", 1)
            },
        ).map {
            // Each summary entry arrives as a raw JSON string
            GsonProvider.gson.fromJson(
                it,
                Level1UpdateEvent::class.java,
            )
        }
    }
}
