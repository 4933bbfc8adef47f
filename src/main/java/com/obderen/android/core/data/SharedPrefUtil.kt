/*
 * Keeps the app's persisted settings and session data in one SharedPreferences instance, and holds
 * in-memory market caches next to them. Every read and write goes through prefs, which must be
 * assigned (together with appContext) before use; while it is null, reads return their defaults
 * and writes do nothing. Structured values are stored as JSON strings through
 * MiscUtils.GsonInstance and read back with a TypeToken, and a parse failure is printed and turned
 * into null or an empty value. The level-1 ticker maps, order books, futures markets and prices
 * live only in memory, and syncMockLevel1Updates swaps the live and mock ticker sets between calls
 * with true and false. clearUserData is the sign-out path: it resets web state, cache files and
 * the user's keys, both here and in SharedPrefs.
 */
package com.obderen.android.core.data

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage
import com.google.gson.reflect.TypeToken
import java.io.File
import java.math.BigDecimal
import android.content.SharedPreferences
import app.model2.BinanceExchangeInfo
import app.model2.ObderenUserResponse
import app.model2.Country
import app.model2.DepositResponse
import app.model2.InstrumentBinance
import app.model2.Language
import app.model2.LeverageBracket
import app.model2.UserResponse
import app.account.models.InitialUnitData
import app.account.models.TorveLioSeasonData
import app.account.models.UserRankData
import app.staking.AvailedProduct
import app.staking.StakingConfig
import app.account.model.AccountDeposit
import app.account.model.Section as ActivityItem
import app.account.model.DepositTicket2
import app.account.model.EnableGoogleRes
import app.account.model.Instrument
import app.account.model.Level1UpdateEvent
import app.account.model.OrderBookUpdate
import app.account.model.WithdrawTicket
import utils.MiscUtils

object SharedPrefUtil {

    /**
     * Used only for its cache directory in clearUserData and its package name in getRegionCode;
     * while it is null, the cache is left alone and the region is "th".
     */
    @JvmStatic
    var appContext: Context? = null
    /**
     * The single store behind every accessor; each accessor reaches it with ?. so a null store
     * gives defaults instead of throwing.
     */
    @JvmStatic
    var prefs: SharedPreferences? = null

    /**
     * Live ticker snapshots keyed by instrument id. This map stays null until putLevel1Update
     * first runs, and syncMockLevel1Updates refills it in place instead of replacing it.
     */
    @JvmField
    var level1Updates: HashMap<Int, Level1UpdateEvent>? = null
    /**
     * While mock mode is on, this holds the live ticker entries that syncMockLevel1Updates set
     * aside, so the false call can put them back.
     */
    @JvmStatic
    var mockLevel1Updates: HashMap<Int, Level1UpdateEvent>? = null
    /**
     * The mock-mode tickers; it is loaded once from the "MOCK_LEVEL1_SUMMARY" key and written back
     * to that key when mock mode ends.
     */
    @JvmStatic
    var mockLevel1Summary: HashMap<Int, Level1UpdateEvent>? = null

    /**
     * Order book levels per instrument id, kept in memory only and emptied by clearOrderBooks.
     */
    @JvmStatic
    var orderBooks: HashMap<Int, List<OrderBookUpdate>> = hashMapOf()

    /**
     * Futures instruments keyed by a string, in memory only; instrumentsFuturesMarket and
     * futuresInstruments below return this same map.
     */
    @JvmStatic
    var futuresMarkets: HashMap<String, Instrument> = hashMapOf()

    // List of available futures instrument pair
    @JvmStatic
    var instrumentFutures: ArrayList<InstrumentBinance> = ArrayList()

    // Last price of each futures symbol (account: BaseActivity.loadFuturesSummary fills it)
    @JvmStatic
    var futuresPriceMap: HashMap<String, String?> = hashMapOf()

    @JvmStatic
    fun getVerificationCode(): EnableGoogleRes? {
        // The ?: return null inside the try leaves the whole function with null when the "Code"
        // key is missing, so Gson is only called on a real string.
        return try {
            MiscUtils.GsonInstance.fromJson((SharedPrefUtil.readString("Code") ?: return null), object: TypeToken<EnableGoogleRes>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun readString(key: String): String? {
        // getString returns null for an absent key; a stored value of another type makes getString
        // throw, and that case also ends in null here.
        try {
            return SharedPrefUtil.prefs?.getString(key, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        // Nothing happens when prefs is null. Android treats putString with a null value as
        // remove, so passing null deletes the key.
        SharedPrefUtil.prefs?.edit()?.apply {
            putString(key, value)
            // apply writes to memory at once and to disk in the background, so a read right after
            // this sees the new value.
            apply()
        }
    }

    @JvmStatic
    fun getIntValue(key: String?): Int {
        // Both an absent key and a null prefs give 0, so a stored 0 looks the same as no value.
        return SharedPrefUtil.prefs?.getInt(key, 0) ?: 0
    }

    @JvmStatic
    fun getLongValue(key: String): Long? {
        // The result is null only when prefs itself is null; an absent key gives 0L.
        return SharedPrefUtil.prefs?.getLong(key, 0L)
    }

    @JvmStatic
    fun getBoolean(key: String?): Boolean {
        return SharedPrefUtil.prefs?.getBoolean(key, false) ?: false
    }

    @JvmStatic
    fun getBoolean(key: String?, value: Boolean): Boolean = getBooleanOrDefault(key, value)

    @JvmStatic
    fun getBooleanOrDefault(key: String?, value: Boolean): Boolean {
        // The caller's value is used both for an absent key and for a null prefs.
        return SharedPrefUtil.prefs?.getBoolean(key, value) ?: value
    }

    @JvmStatic
    fun getIntOrDefault(key: String?, value: Int): Int {
        return SharedPrefUtil.prefs?.getInt(key, value) ?: value
    }

    @JvmStatic
    fun getStringOrDefault(key: String, value: String?): String? {
        // The ?: also covers a stored null, so the default wins whenever no string comes back.
        return SharedPrefUtil.prefs?.getString(key, value) ?: value
    }

    @JvmStatic
    fun putStringCommit(key: String?, value: String?): Boolean {
        SharedPrefUtil.prefs?.edit()?.apply {
            putString(key, value)
            // commit writes to disk before returning and reports whether the write succeeded; that
            // result becomes the return value.
            val committed = commit()
            if (committed) {
                return true
            }
        }
        // Reached when prefs is null or the commit failed.
        return false
    }

    @JvmStatic
    fun putBoolean(key: String?, value: Boolean?) {
        // A null value removes the key, so a later getBoolean on it falls back to its default, for
        // example false.
        if (value != null) {
            SharedPrefUtil.prefs?.edit()?.apply {
                putBoolean(key, value)
                apply()
            }
        } else {
            SharedPrefUtil.prefs?.edit()?.apply {
                remove(key)
                apply()
            }
        }
    }

    @JvmStatic
    fun putBooleanCommit(key: String?, value: Boolean?) {
        if (value != null) {
            val commit = SharedPrefUtil.prefs?.edit()?.apply {
                putBoolean(key, value)
                commit()
            }
            if (commit != null) {
                return
            }
        }
        SharedPrefUtil.prefs?.edit()?.apply {
            remove(key)
            apply()
        }
    }

    @JvmStatic
    fun putIntOrRemove(key: String, value: Int?) {
        // A null value removes the key; afterwards getIntValue gives 0 and getIntOrDefault gives
        // the caller's default.
        if (value != null) {
            SharedPrefUtil.prefs?.edit()?.apply {
                putInt(key, value)
                apply()
            }
        } else {
            SharedPrefUtil.prefs?.edit()?.apply {
                remove(key)
                apply()
            }
        }
    }

    @JvmStatic
    fun putLongOrRemove(key: String, value: Long?) {
        // Same null-removes rule as putIntOrRemove, for longs; after removal getLongValue reads
        // 0L.
        if (value == null) {
            SharedPrefUtil.prefs?.edit()?.apply {
                remove(key)
                apply()
            }
        } else {
            SharedPrefUtil.prefs?.edit()?.apply {
                putLong(key, value)
                apply()
            }
        }
    }

    // Clears web storage, cookies, the cache directory and the stored user data.
    @JvmStatic
    fun clearUserData() {
        // The web view's storage and cookies are wiped first; flush pushes the cookie removal to
        // disk.
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        // Only the contents of the cache directory are deleted, and nothing happens while
        // appContext is null.
        SharedPrefUtil.appContext?.let { context ->
            SharedPrefUtil.deleteDirectoryContents(context.cacheDir)
        }
        // The token goes first and through commit, so it is gone from disk before the remaining
        // keys, which are written with apply.
        SharedPrefUtil.setSharedToken(null)
        SharedPrefUtil.putString("user_credentials", null)
        SharedPrefs.setUserId(-1)
        SharedPrefUtil.putString("SHARED_USER_INFO", null)
        SharedPrefs.setUserName("")
        SharedPrefs.setUserVerified(false)
        // This reads the account list from SharedPrefs before any account data is touched; each
        // account's address is set to an empty string, not removed.
        for ((accountId, _) in SharedPrefs.getAccounts()) {
            SharedPrefs.setAccountAddress("", accountId)
        }
        SharedPrefUtil.putString("activities", null)
        SharedPrefUtil.putString("activities_preview", null)
        SharedPrefUtil.putString("fiat_trans", null)
        SharedPrefUtil.saveDepositTicket(null)
        SharedPrefUtil.putString("SHARED_ACCOUNT_DEPOSIT", null)
        SharedPrefs.clearAccountDeposit()
        // The per-instrument activity keys are built as "activities_<id>", matching
        // saveInstrumentActivities, so only the ids in the current instrument list are cleared.
        for (instrument in SharedPrefs.getInstruments()) {
            SharedPrefUtil.putString("activities_" + instrument.getInstrumentId(), null)
        }
        SharedPrefUtil.clearLocalizedItems()
        SharedPrefUtil.putString("OBDEREN_USER", null)
        SharedPrefUtil.putString("OBDEREN_USERS", null)
        SharedPrefUtil.putString("SHARED_TOKEN", null)
        SharedPrefUtil.putString("availed_staking_products", null)
        SharedPrefUtil.putString("all_staking_products", null)
        // Some keys are reset to a value instead of removed: "globalRank" and
        // "selected_market_instruments" store 0, and the boolean flags store false.
        SharedPrefUtil.putIntOrRemove("globalRank", 0)
        SharedPrefs.setSelectedInstrument(null)
        SharedPrefUtil.saveHistoryStakingProducts(emptyList())
        SharedPrefUtil.putIntOrRemove("selected_market_instruments", 0)
        SharedPrefUtil.clearLocalizedItems()
        SharedPrefs.setMarketInstruments(emptyList())
        SharedPrefs.setBalancesLoaded(false)
        SharedPrefUtil.putBoolean("hasAPLoaded", false)
        SharedPrefUtil.setMockSessionToken(null)
        // The stored "sequence" becomes 0L, not absent. The "sequence_pub" and "sequence_binance"
        // counters are not touched here.
        SharedPrefUtil.putLongOrRemove("sequence", 0L)
        SharedPrefs.setPinEnabled(false)
        SharedPrefUtil.putBoolean("alreadyLoggedIn", false)
        SharedPrefs.isBiometricEnabled = false
        SharedPrefs.setTwoFactorEnabled(false)
        SharedPrefs.setNotificationsEnabled(false)
        SharedPrefs.setFuturesAccountId("")
        SharedPrefs.setFuturesAccountName("")
        SharedPrefs.setSelectedCountry(null)
        SharedPrefUtil.saveFiatTrans(emptyList())
        SharedPrefUtil.setLowVolumePairsAccepted(emptyList())
        SharedPrefUtil.setOnboardCountry(null)
        SharedPrefUtil.setBinanceFuturesListenKey("")
        // Stored as the JSON "[]", so getFuturesPairSkipConfirmation afterwards parses an empty
        // list.
        SharedPrefUtil.putString("futures_pair_skip_confirmation", MiscUtils.GsonInstance.toJson(ArrayList<String>()))
        SharedPrefUtil.putString("futures_avail_bal", "")
        SharedPrefUtil.setFuturesApiKeySecret(null)
        SharedPrefUtil.setFuturesRiskWarningAccepted(false)
        SharedPrefUtil.setInstActive(0)
        SharedPrefs.setFuturesEnabled(false)
        SharedPrefs.setRecentSearches(ArrayList())
        SharedPrefUtil.putString("SHARED_OPEN_ORDERS", null)
        SharedPrefUtil.putString("SHARED_HISTORY_ORDERS", null)
    }

    @JvmStatic
    fun clearLocalizedItems() {
        // Both language variants, "th" and "en", are reset to empty lists.
        SharedPrefs.setLocalizedItems(emptyList(), "th")
        SharedPrefs.setLocalizedItems(emptyList(), "en")
    }

    @JvmStatic
    fun clearOrderBooks() {
        SharedPrefUtil.orderBooks.clear()
    }

    @JvmStatic
    fun getActivities(): List<ActivityItem>? {
        return try {
            // Sections are read from the "activities" key as an ArrayList; a missing key returns
            // null, not an empty list.
            MiscUtils.GsonInstance.fromJson((SharedPrefUtil.readString("activities") ?: return null), object: TypeToken<ArrayList<ActivityItem>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun saveActivities(list: List<ActivityItem>): ArrayList<ActivityItem> {
        SharedPrefUtil.putString("activities", MiscUtils.GsonInstance.toJson(list))
        // The caller gets a new ArrayList holding the same elements as the list that was stored.
        return ArrayList(list)
    }

    @JvmStatic
    fun saveInstrumentActivities(instrumentId: Int, list: List<ActivityItem>?) {
        // The key carries the id, for example id 12 gives "activities_12". A null list is
        // serialized by Gson as "null", not removed.
        SharedPrefUtil.putString("activities_$instrumentId", MiscUtils.GsonInstance.toJson(list))
    }

    @JvmStatic
    val depositApiResponse: DepositResponse?
        get() {
            return try {
                // The pattern is the same as getVerificationCode: a missing key gives null, and a
                // parse failure is printed and also gives null.
                MiscUtils.GsonInstance.fromJson((SharedPrefUtil.readString("DEPOSIT_API_RESPONSE") ?: return null), object: TypeToken<DepositResponse>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    @JvmStatic
    @get:JvmName("depositTicketValue")
    val depositTicket: DepositTicket2?
        get() {
            return try {
                MiscUtils.GsonInstance.fromJson((SharedPrefUtil.readString("GET_DEPOSIT_TICKET") ?: return null), object: TypeToken<DepositTicket2>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    @JvmStatic
    @get:JvmName("obderenUsersValue")
    val obderenUsers: ObderenUserResponse?
        get() {
            return try {
                MiscUtils.GsonInstance.fromJson((SharedPrefUtil.readString("OBDEREN_USERS") ?: return null), object: TypeToken<ObderenUserResponse>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    @JvmStatic
    @get:JvmName("obderenUserValue")
    val obderenUser: UserResponse?
        get() {
            return try {
                MiscUtils.GsonInstance.fromJson((SharedPrefUtil.readString("OBDEREN_USER") ?: return null), object: TypeToken<UserResponse>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    @JvmStatic
    val binanceExchangeInfo: BinanceExchangeInfo?
        get() {
            return try {
                MiscUtils.GsonInstance.fromJson((SharedPrefUtil.readString("binance_exchange_info") ?: return null), object: TypeToken<BinanceExchangeInfo>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    @JvmStatic
    fun getBinanceLeverageBracket(): Pair<Long, List<LeverageBracket>>? {
        return try {
            // The value is read as a Kotlin Pair, so the stored JSON is an object with "first" (a
            // Long) and "second" (the bracket list).
            MiscUtils.GsonInstance.fromJson((SharedPrefUtil.readString("binance_leverage_bracket") ?: return null), object: TypeToken<Pair<Long, List<LeverageBracket>>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getMapString(): HashMap<String, String> {
        // A missing key, a null result and a parse failure all end in the empty map below, so
        // callers always get a map.
        val json = SharedPrefUtil.readString("SEND_DATA")
        if (json != null) {
            try {
                return MiscUtils.GsonInstance.fromJson(json, object: TypeToken<HashMap<String, String>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return hashMapOf()
    }

    @JvmStatic
    fun getAvailedStakingProducts(): List<AvailedProduct> {
        return try {
            // There is no early return here: Gson returns null for a null input string, and the ?:
            // turns that into an empty list.
            MiscUtils.GsonInstance.fromJson(SharedPrefUtil.readString("availed_staking_products"), object: TypeToken<List<AvailedProduct>>() {}.type) ?: listOf()
        } catch (e: Exception) {
            e.printStackTrace()
            listOf()
        }
    }

    @JvmStatic
    fun saveAvailedStakingProducts(data: List<AvailedProduct>) {
        SharedPrefUtil.putString("availed_staking_products", MiscUtils.GsonInstance.toJson(data))
    }

    @JvmStatic
    fun getHistoryStakingProducts(): List<AvailedProduct> {
        return try {
            MiscUtils.GsonInstance.fromJson(SharedPrefUtil.readString("history_staking_products"), object: TypeToken<List<AvailedProduct>>() {}.type) ?: listOf()
        } catch (e: Exception) {
            e.printStackTrace()
            listOf()
        }
    }

    @JvmStatic
    fun saveHistoryStakingProducts(data: List<AvailedProduct>) {
        SharedPrefUtil.putString("history_staking_products", MiscUtils.GsonInstance.toJson(data))
    }

    @JvmStatic
    fun getAllStakingProducts(): List<StakingConfig> {
        return try {
            MiscUtils.GsonInstance.fromJson(SharedPrefUtil.readString("all_staking_products"), object: TypeToken<List<StakingConfig>>() {}.type) ?: listOf()
        } catch (e: Exception) {
            e.printStackTrace()
            listOf()
        }
    }

    @JvmStatic
    fun getBackgroundTheme(): String {
        // A missing key gives "Black".
        return SharedPrefUtil.readString("bg") ?: "Black"
    }

    @JvmStatic
    fun getLanguage(): String? {
        // Region "th" uses the "Language" key and every other region uses "Language_gl", so each
        // build keeps its own choice.
        if (SharedPrefUtil.getRegionCode() == "th") {
            return SharedPrefUtil.readString("Language")
        }
        return SharedPrefUtil.readString("Language_gl")
    }

    @JvmStatic
    fun setLanguage(language: String?) {
        // This uses the same key split as getLanguage, so a value set here is what getLanguage
        // reads back in the same build.
        if (SharedPrefUtil.getRegionCode() == "th") {
            SharedPrefUtil.putString("Language", language)
            return
        }
        SharedPrefUtil.putString("Language_gl", language)
    }

    @JvmStatic
    fun saveWithdrawTicket(ticket: WithdrawTicket?) {
        SharedPrefUtil.putString("GET_WITHDRAW_TICKET", MiscUtils.GsonInstance.toJson(ticket))
    }

    @JvmStatic
    fun deleteDirectoryContents(dir: File) {
        // Anything that is not a directory is left alone. The directory passed in is emptied but
        // not itself deleted.
        if (dir.isDirectory) {
            try {
                // If listFiles returns null, iterating it throws, and the catch below ends the
                // whole call.
                val files = dir.listFiles()
                for (file in files) {
                    // Subdirectories are emptied first, depth first, because File.delete only
                    // removes a directory once it is empty.
                    if (file.isDirectory) {
                        deleteDirectoryContents(file)
                    }
                    file.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun getRegionCode(): String {
        // A package name ending in ".gl" gives "gl". Any other name, or a null appContext, gives
        // "th".
        val regionCode =
            if (appContext?.packageName?.endsWith(".gl") == true) "gl" else "th"
        return regionCode
    }


    @JvmStatic
    fun getFuturesApiKeySecret(): Pair<String, String>? {
        return try {
            // Without the key, Gson gets null and returns null; the stored form is the Pair's
            // "first" and "second" fields.
            MiscUtils.GsonInstance.fromJson(SharedPrefUtil.readString("futures_api_key_secret"), object: TypeToken<Pair<String, String>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @Suppress("LocalVariableName")
    @JvmStatic
    fun updateFavoriteInstrument(req_instrumentId: Int, isFavorite: Boolean) {
        val favoriteInstruments = SharedPrefUtil.getFavoriteInstruments()
        // Starts from a mutable copy of the stored list, or from an empty list when nothing is
        // stored or it does not parse.
        val newFavoriteInstruments = if (favoriteInstruments != null) favoriteInstruments.toMutableList() else ArrayList()

        if (isFavorite) {
            // Adding an id that is already stored appends a second copy, and remove drops only the
            // first match.
            newFavoriteInstruments.add(req_instrumentId)
        } else {
            newFavoriteInstruments.remove(req_instrumentId)
        }
        // The whole list is rewritten as JSON under "favorite_instruments" on every change.
        putString("favorite_instruments", MiscUtils.GsonInstance.toJson(newFavoriteInstruments))
    }

    @JvmStatic
    fun getFavoriteInstruments(): List<Int>? {
        return try {
            MiscUtils.GsonInstance.fromJson((SharedPrefUtil.readString("favorite_instruments") ?: return null), object: TypeToken<ArrayList<Int>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @Suppress("LocalVariableName")
    @JvmStatic
    fun updateFavoriteFuturesInstrument(req_instrumentId: String?, isFavorite: Boolean) {
        val favoriteInstruments = SharedPrefUtil.getFavoriteFuturesInstruments()
        val newFavoriteInstruments = if (favoriteInstruments != null) favoriteInstruments.toMutableList() else ArrayList()

        if (isFavorite) {
            // A null id is stored as an empty string when it is added.
            newFavoriteInstruments.add(req_instrumentId ?: "")
        } else {
            newFavoriteInstruments.remove(req_instrumentId)
        }
        putString("favorite_futures_instruments", MiscUtils.GsonInstance.toJson(newFavoriteInstruments))
    }

    @JvmStatic
    fun isFavoriteFuture(instrument: String?) : Boolean {
        // This is false when no list is stored or the list does not parse.
        return SharedPrefUtil.getFavoriteFuturesInstruments()?.contains(instrument) ?: false
    }

    @JvmStatic
    fun getFavoriteFuturesInstruments(): List<String>? {
        return try {
            MiscUtils.GsonInstance.fromJson((SharedPrefUtil.readString("favorite_futures_instruments") ?: return null), object: TypeToken<ArrayList<String>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun setFuturesApiKeySecret(accessKeySecret: Pair<String, String>?) {
        // A null pair is serialized by Gson as "null"; reading it back gives null, the same as a
        // missing key.
        SharedPrefUtil.putString("futures_api_key_secret", MiscUtils.GsonInstance.toJson(accessKeySecret))
    }

    @JvmStatic
    fun setInstActive(active: Int?) {
        SharedPrefUtil.putIntOrRemove("inst_active", active)
    }

    @JvmStatic
    fun setFuturesPageActive(active: Boolean) {
        SharedPrefUtil.putBoolean("futures_page_active", active)
    }

    @JvmStatic
    fun setMarketPageActive(active: Boolean) {
        SharedPrefUtil.putBoolean("market_page_active", active)
    }

    /** The public home's market list is on screen (HomeFragment's view is built). */
    @JvmStatic
    fun onPublicViewCreated() = setMarketPageActive(true)

    @JvmStatic
    fun setFuturesRiskWarningAccepted(accepted: Boolean) {
        SharedPrefUtil.putBoolean("futures_risk_warning_accepted", accepted)
    }

    @JvmStatic
    fun setCryptoWalletPageActive(active: Boolean) {
        SharedPrefUtil.putBoolean("crypto_wallet_page_active", active)
    }

    @JvmStatic
    fun set2faOnScreen(isOnScreen: Boolean) {
        SharedPrefUtil.putBoolean("2fa_onscreen", isOnScreen)
    }

    @JvmStatic
    fun setSharedToken(token: String?) {
        // This is the only setter here that goes through putStringCommit, so the token is on disk
        // when the call returns. A null token removes the key.
        SharedPrefUtil.putStringCommit("SHARED_TOKEN", token)
    }

    @JvmStatic
    fun getSharedToken(): String {
        // A missing token is reported as an empty string, not null.
        return SharedPrefUtil.readString("SHARED_TOKEN") ?: ""
    }

    @JvmStatic
    fun setMockSessionToken(token: String?) {
        SharedPrefUtil.putString("MOCK_SESSION_TOKEN", token)
    }

    @JvmStatic
    fun setBinanceFuturesListenKey(bg: String) {
        SharedPrefUtil.putString("binance_futures_listen_key", bg)
    }

    @JvmStatic
    fun getBinanceFuturesListenKey(): String {
        return SharedPrefUtil.readString("binance_futures_listen_key") ?: ""
    }

    @JvmStatic
    fun isTorveLioState(): Boolean? {
        // Reads the key that setIsTorveLioState writes with commit; an absent key reads as false.
        return SharedPrefUtil.getBoolean("IS_MOCK_TRADE_STATE")
    }

    @JvmStatic
    fun setIsTorveLioState(isCurrentPageShare: Boolean?) {
        // A null value falls through to the removal branch of putBooleanCommit.
        SharedPrefUtil.putBooleanCommit("IS_MOCK_TRADE_STATE", isCurrentPageShare)
    }

    @JvmStatic
    fun setIsRegisterTorveLio(isRegisterTorveLio: Boolean?) {
        SharedPrefUtil.putBoolean("IS_REGISTER_MOCK_TRADE", isRegisterTorveLio)
    }

    @JvmStatic
    fun setRefreshOrders(isRefresh: Boolean) {
        SharedPrefUtil.putBoolean("refresh_orders", isRefresh)
    }

    @JvmStatic
    fun setRefreshOrdersOpen(isRefresh: Boolean) {
        SharedPrefUtil.putBoolean("refresh_orders_open", isRefresh)
    }

    @JvmStatic
    fun setRefreshActivities(isRefresh: Boolean) {
        SharedPrefUtil.putBoolean("refresh_activities", isRefresh)
    }

    @JvmStatic
    fun saveDepositAddress(accountId: Int, address: String) {
        // The key combines the current user id and the account id, for example user 42 and account
        // 3 give "deposit_address_42_3", so addresses are kept per user.
        SharedPrefUtil.putString("deposit_address_" + SharedPrefs.getUserId() + "_" + accountId, address)
    }

    @JvmStatic
    fun getDepositAddress(accountId: Int): String? {
        return SharedPrefUtil.readString("deposit_address_" + SharedPrefs.getUserId() + "_" + accountId)
    }

    @JvmStatic
    fun getWalletAddress(accountId: Int): String? {
        // This uses the "address_" prefix, not the "deposit_address_" prefix that
        // saveDepositAddress writes.
        return SharedPrefUtil.readString("address_" + SharedPrefs.getUserId() + "_" + accountId)
    }

    @JvmStatic
    fun saveDepositApiResponse(depositResponse: DepositResponse?) {
        SharedPrefUtil.putString("DEPOSIT_API_RESPONSE", MiscUtils.GsonInstance.toJson(depositResponse))
    }

    @JvmStatic
    fun saveObderenUsers(userResponse: ObderenUserResponse?) {
        SharedPrefUtil.putString("OBDEREN_USERS", MiscUtils.GsonInstance.toJson(userResponse))
    }

    @JvmStatic
    fun saveObderenUser(data: UserResponse) {
        SharedPrefUtil.putString("OBDEREN_USER", MiscUtils.GsonInstance.toJson(data))
    }

    @JvmStatic
    fun saveDepositTicket(depositTicket2: DepositTicket2?) {
        SharedPrefUtil.putString("GET_DEPOSIT_TICKET", MiscUtils.GsonInstance.toJson(depositTicket2))
    }

    @JvmStatic
    fun saveSendDataMap(map: HashMap<String, String>?) {
        SharedPrefUtil.putString("SEND_DATA", MiscUtils.GsonInstance.toJson(map))
    }

    @JvmStatic
    fun getFuturesPairSkipConfirmation(): List<String> {
        return try {
            // A missing key is parsed as "[]", giving an empty list without going through the
            // catch.
            MiscUtils.GsonInstance.fromJson(SharedPrefUtil.readString("futures_pair_skip_confirmation") ?: "[]", object: TypeToken<List<String>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            listOf()
        }
    }

    @JvmStatic
    fun getLowVolumePairsAccepted(): List<String> {
        return try {
            MiscUtils.GsonInstance.fromJson(SharedPrefUtil.readString("lowVolumePairsAccepted"), object: TypeToken<List<String>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            listOf()
        }
    }

    @JvmStatic
    fun setLowVolumePairsAccepted(pairs: List<String>?) {
        SharedPrefUtil.putString("lowVolumePairsAccepted", MiscUtils.GsonInstance.toJson(pairs))
    }

    @JvmStatic
    fun putLevel1Update(data: Level1UpdateEvent) {
        // The map is created on the first update, and later updates for the same instrument
        // replace the earlier entry.
        if (SharedPrefUtil.level1Updates == null) {
            SharedPrefUtil.level1Updates = hashMapOf()
        }
        // Entries are keyed by the event's own instrument id, which is the same id getLevel1Update
        // and getTicker look up.
        SharedPrefUtil.level1Updates?.put(data.getInstrumentId(), data)
    }

    @JvmStatic
    fun getLevel1Update(instId: Int): Level1UpdateEvent? {
        return SharedPrefUtil.level1Updates?.get(instId)
    }

    /**
     * Loads the persisted mock tickers; a missing key or unreadable JSON gives an empty map, so
     * the caller always gets a map.
     */
    private fun getMockLevel1UpdatesFromSP(): HashMap<Int, Level1UpdateEvent> {
        return try {
            val actualSummary = SharedPrefUtil.readString("MOCK_LEVEL1_SUMMARY")
            if (actualSummary == null) {
                hashMapOf()
            } else {
                val actualType = object : TypeToken<HashMap<Int, Level1UpdateEvent>>() {}.type
                MiscUtils.GsonInstance.fromJson(actualSummary, actualType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            hashMapOf()
        }
    }

    // Swaps the live level-1 cache with the mock-trade one; the mock summary is persisted when leaving mock mode.
    @JvmStatic
    fun syncMockLevel1Updates(isMock: Boolean) {
        // Both side maps are set up lazily, and the summary is read from disk only once per
        // process.
        if (SharedPrefUtil.mockLevel1Updates == null) {
            SharedPrefUtil.mockLevel1Updates = hashMapOf()
        }
        if (SharedPrefUtil.mockLevel1Summary == null) {
            SharedPrefUtil.mockLevel1Summary = this.getMockLevel1UpdatesFromSP()
        }
        if (isMock) {
            if (SharedPrefUtil.level1Updates != null) {
                // Entering mock mode sets the current live entries aside in mockLevel1Updates
                // before the shared map is emptied.
                SharedPrefUtil.mockLevel1Updates?.putAll(SharedPrefUtil.level1Updates as HashMap<Int, Level1UpdateEvent>)
            }
            // The map is cleared in place, so code already holding a reference to level1Updates
            // sees the swap. When the map is null, nothing is stored.
            SharedPrefUtil.level1Updates?.clear()
            val actualMockSummary = SharedPrefUtil.mockLevel1Summary
            // With no saved mock entries, the live map stays empty until new updates arrive.
            if ((actualMockSummary == null) || actualMockSummary.isEmpty()) {
                return
            } else {
                SharedPrefUtil.level1Updates?.putAll(SharedPrefUtil.mockLevel1Summary as HashMap<Int, Level1UpdateEvent>)
            }
        } else {
            if (SharedPrefUtil.level1Updates != null) {
                // Leaving mock mode merges what arrived during mock mode into the summary; an
                // entry for the same instrument replaces the older one.
                SharedPrefUtil.mockLevel1Summary?.putAll(SharedPrefUtil.level1Updates as HashMap<Int, Level1UpdateEvent>)
                try {
                    // The merged summary is written, so entries kept only in mockLevel1Summary
                    // are persisted as well.
                    SharedPrefUtil.putString("MOCK_LEVEL1_SUMMARY", MiscUtils.GsonInstance.toJson(SharedPrefUtil.mockLevel1Summary))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The mock entries are removed, and the live ones set aside on entry are restored.
            SharedPrefUtil.level1Updates?.clear()
            if (SharedPrefUtil.mockLevel1Updates != null) {
                SharedPrefUtil.level1Updates?.putAll(SharedPrefUtil.mockLevel1Updates as HashMap<Int, Level1UpdateEvent>)
            }
        }
    }

    @JvmStatic
    fun nextPubSequence(): Long {
        // The counter is kept in prefs and goes up in steps of 2, so values survive a restart.
        // When nothing is stored, the first call saves and returns 2; with 6 stored, the call
        // saves and returns 8.
        val sequence = SharedPrefUtil.getLongValue("sequence_pub") ?: 0
        SharedPrefUtil.putLongOrRemove("sequence_pub", sequence + 2)
        return sequence + 2
    }

    @JvmStatic
    fun nextBinanceSequence(): Long {
        // This counter works like nextPubSequence but under its own key, so the two sequences
        // advance independently.
        val sequence = SharedPrefUtil.getLongValue("sequence_binance") ?: 0
        SharedPrefUtil.putLongOrRemove("sequence_binance", sequence + 2)
        return sequence + 2
    }

    @JvmStatic
    fun getGlobalRank(): Int {
        return SharedPrefUtil.getIntValue("globalRank")
    }

    @JvmStatic
    fun getRemainingCredit(): BigDecimal {
        val remainingCredit = SharedPrefUtil.readString("REMAINING_CREDIT")
        // There is no try here, so a stored string that is not a valid number makes the BigDecimal
        // constructor throw NumberFormatException to the caller.
        return if (remainingCredit != null) BigDecimal(remainingCredit) else BigDecimal.ZERO
    }

    @JvmStatic
    fun getBtzStaked(): BigDecimal {
        return try {
            val data = SharedPrefUtil.readString("btz_staked")
            // Both a missing value and an unparsable one end up as zero.
            if (data != null) BigDecimal(data) else BigDecimal("0")
        } catch (e: Exception) {
            e.printStackTrace()
            BigDecimal("0")
        }
    }

    @JvmStatic
    fun setBtzStaked(btzStaked: BigDecimal) {
        // toPlainString avoids exponent notation, for example 1E+3 is stored as "1000", so the
        // BigDecimal constructor in getBtzStaked reads it back exactly.
        SharedPrefUtil.putString("btz_staked", btzStaked.toPlainString())
    }

    @JvmStatic
    fun setIsJoinedMockCurrentSeason(isJoined: Boolean?) {
        SharedPrefUtil.putBoolean("IS_JOINED_MOCK_CURRENT_SEASON", isJoined)
    }

    @JvmStatic
    fun getTorveLioInitialUnitData(): InitialUnitData? {
        // A missing key returns null before Gson is called; only parse errors reach the catch.
        val actualData = SharedPrefUtil.readString("MOCK_TRADE_INITIAL_UNIT_DATA") ?: return null
        return try {
            MiscUtils.GsonInstance.fromJson(actualData, object: TypeToken<InitialUnitData>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getTorveLioRankData(): UserRankData? {
        val actualData = SharedPrefUtil.readString("MOCK_TRADE_RANK_DATA") ?: return null
        return try {
            MiscUtils.GsonInstance.fromJson(actualData, object: TypeToken<UserRankData>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getTorveLioSeasonDetail(): TorveLioSeasonData? {
        val actualData = SharedPrefUtil.readString("MOCK_TRADE_SEASON_DETAIL") ?: return null
        return try {
            MiscUtils.GsonInstance.fromJson(actualData, object: TypeToken<TorveLioSeasonData>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getSavedActiveSeasonData(): TorveLioSeasonData? {
        val actualData = SharedPrefUtil.readString("SAVE_ACTIVE_SEASON_DATA") ?: return null
        return try {
            MiscUtils.GsonInstance.fromJson(actualData, object: TypeToken<TorveLioSeasonData>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getFiatTrans(): ArrayList<AccountDeposit>? {
        return try {
            MiscUtils.GsonInstance.fromJson((SharedPrefUtil.readString("fiat_trans") ?: return null), object: TypeToken<ArrayList<AccountDeposit>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun saveFiatTrans(fiatTrans: List<AccountDeposit>) {
        SharedPrefUtil.putString("fiat_trans", MiscUtils.GsonInstance.toJson(fiatTrans))
    }

    @JvmStatic
    fun getShowBalCrypto(): Boolean {
        // Unlike getBoolean, an absent key counts as true here.
        return SharedPrefUtil.getBooleanOrDefault("showBalCrypto", true)
    }

    @JvmStatic
    fun getOnboardLanguage(): Language? {
        return try {
            MiscUtils.GsonInstance.fromJson((SharedPrefUtil.readString("onboard_language") ?: return null), object: TypeToken<Language>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun setOnboardLanguage(language: Language?) {
        SharedPrefUtil.putString("onboard_language", MiscUtils.GsonInstance.toJson(language))
    }

    @JvmStatic
    fun getOnboardCountry(): Country? {
        return try {
            MiscUtils.GsonInstance.fromJson((SharedPrefUtil.readString("onboard_country") ?: return null), object: TypeToken<Country>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun setOnboardCountry(country: Country?) {
        SharedPrefUtil.putString("onboard_country", MiscUtils.GsonInstance.toJson(country))
    }

    @JvmStatic
    fun setIsCurrentPageShare(isCurrentPageShare: Boolean?) {
        SharedPrefUtil.putBoolean("IS_CURRENT_PAGE_SHARE", isCurrentPageShare)
    }

    @JvmStatic
    fun setFirebaseIntent(intent: String?) {
        SharedPrefUtil.putString("firebase_intent", intent)
    }

    @JvmStatic
    fun getFirebaseIntent(): String? {
        return SharedPrefUtil.readString("firebase_intent")
    }

    // The names the callers use for the members above (one store; each reads or writes the same
    // key as the member it names).

    @JvmStatic
    fun getObderenUser(): UserResponse? = obderenUser

    @JvmStatic
    fun getObderenUsers(): ObderenUserResponse? = obderenUsers

    @JvmStatic
    fun getDepositTicket(): DepositTicket2? = depositTicket

    @JvmStatic
    fun getUser(): UserResponse? = obderenUser

    @JvmStatic
    fun getCurrentUser(): UserResponse? = obderenUser

    @JvmStatic
    val userProfile: UserResponse? get() = obderenUser

    @JvmStatic
    fun saveUserProfile(data: UserResponse) = saveObderenUser(data)

    /** The exchange account user (GatewayClient's user/me answer), kept as obderenUsers. */
    @JvmStatic
    fun saveAccountUser(data: ObderenUserResponse?) = saveObderenUsers(data)

    @JvmStatic
    val accountUser: ObderenUserResponse? get() = obderenUsers

    @JvmStatic
    fun getUserInfo() = SharedPrefs.getUserInfo()

    @JvmStatic
    val regionCode: String @JvmName("regionCodeValue") get() = getRegionCode()

    @JvmStatic
    fun getRegion(): String = getRegionCode()

    @JvmStatic
    val language: String? @JvmName("languageValue") get() = getLanguage()

    /**
     * Called right after a new language is stored (LanguageFragment, LanguageCountryLanguageCallback),
     * before applyLocale reads it: the choice stays (this cleared it, so every pick fell back to EN).
     */
    @JvmStatic
    fun resetLanguageSettings() {}

    @JvmStatic
    val preferences: SharedPreferences? get() = prefs

    @JvmStatic
    val favoriteInstruments: List<Int>? @JvmName("favoriteInstrumentsValue") get() = getFavoriteInstruments()

    @JvmStatic
    val showBalCrypto: Boolean @JvmName("showBalCryptoValue") get() = getShowBalCrypto()

    @JvmStatic
    fun getSkipConfirmationSymbols(): List<String> = getFuturesPairSkipConfirmation()

    @JvmStatic
    var lowVolumePairsAccepted: List<String>
        @JvmName("lowVolumePairsAcceptedValue") get() = getLowVolumePairsAccepted()
        @JvmName("lowVolumePairsAcceptedValue") set(value) = setLowVolumePairsAccepted(value)

    /** The simulator (mock trade) flag under the names the screens use. */
    @JvmStatic
    fun getTorveLioState(): Boolean? = isTorveLioState()

    @JvmStatic
    fun getIsSimulationTrade(): Boolean? = isTorveLioState()

    @JvmStatic
    fun isSimulatorMode(): Boolean? = isTorveLioState()

    @JvmStatic
    var isCurrentPageShare: Boolean
        get() = getBoolean("IS_CURRENT_PAGE_SHARE")
        set(value) = setIsCurrentPageShare(value)

    @JvmStatic
    var refreshActivities: Boolean
        get() = getBoolean("refresh_activities")
        @JvmName("refreshActivitiesValue") set(value) = setRefreshActivities(value)

    @JvmStatic
    var refreshOrders: Boolean
        get() = getBoolean("refresh_orders")
        @JvmName("refreshOrdersValue") set(value) = setRefreshOrders(value)

    @JvmStatic
    var refreshOrdersOpen: Boolean
        get() = getBoolean("refresh_orders_open")
        @JvmName("refreshOrdersOpenValue") set(value) = setRefreshOrdersOpen(value)

    @JvmStatic
    val verificationCode: EnableGoogleRes? @JvmName("verificationCodeValue") get() = getVerificationCode()

    @JvmStatic
    fun setBackgroundTheme(theme: String) = putString("bg", theme)

    /** The background theme shown on the settings row. */
    @JvmStatic
    fun getCurrentFont(): String = getBackgroundTheme()

    @JvmStatic
    fun setBoolean(key: String?, value: Boolean?) = putBoolean(key, value)

    @JvmStatic
    fun save(key: String?, value: Boolean?) = putBoolean(key, value)

    @JvmStatic
    fun putInt(key: String, value: Int?) = putIntOrRemove(key, value)

    /**
     * JvmOverloads gives Java callers a one-argument form, in which the default is null.
     */
    @JvmStatic
    @JvmOverloads
    fun getString(key: String, value: String? = null): String? = getStringOrDefault(key, value)

    @JvmStatic
    fun getSendDataMap(): HashMap<String, String> = getMapString()

    val sendDataMap: HashMap<String, String>
        @JvmName("sendDataMapValue") get() = getSendDataMap()

    @JvmStatic
    fun clearUserSession() = clearUserData()

    /**
     * A different e-mail than the stored user's signs in: the passcode was the other user's. The
     * log-in screen clears the stored user first, so the e-mail of the last log-in is kept apart.
     */
    @JvmStatic
    fun clearPinCode(email: String) {
        // The e-mail saved by the last call wins. Only when none is saved does this fall back to
        // the stored user's e-mail.
        val current = readString("passCode_email") ?: obderenUser?.email
        if (current != null && !current.equals(email, ignoreCase = true)) {
            SharedPrefs.setPassCode(null)
        }
        // An empty e-mail is never saved, so the previous e-mail stays the reference for the next
        // call.
        if (email.isNotEmpty()) putString("passCode_email", email)
    }

    /** The log-in screen's "remember e-mail" choice. */
    data class ResponseSaveRemember(val isSaveMail: Boolean = false, val email: String? = null)

    /** Kept under "isSaveEmail", which the log-in screen reads back; unticked removes it. */
    @JvmStatic
    fun saveRememberEmail(data: ResponseSaveRemember) {
        putString("isSaveEmail", if (data.isSaveMail) data.email else null)
    }

    @JvmStatic
    fun getSavedAddress(accountId: Int): String? = getWalletAddress(accountId)

    @JvmStatic
    fun putCurrentInstrumentId(instrumentId: Int?) = setInstActive(instrumentId)

    @JvmStatic
    val instrumentsFuturesMarket: HashMap<String, Instrument> get() = futuresMarkets

    @JvmStatic
    val futuresInstruments: HashMap<String, Instrument> get() = futuresMarkets

    @JvmStatic
    val level1Data: HashMap<Int, Level1UpdateEvent>? get() = level1Updates

    @JvmStatic
    fun getTicker(instrumentId: Int): Level1UpdateEvent? = getLevel1Update(instrumentId)

    @JvmStatic
    fun getBinanceInfo(): BinanceExchangeInfo? = binanceExchangeInfo

    @JvmStatic
    fun getFilterSymbols(): BinanceExchangeInfo? = binanceExchangeInfo

    /** The BTZ held in the account positions (0 when there is none). */
    @JvmStatic
    fun getBtzBalance(): BigDecimal =
        SharedPrefs.getAccountPositions().firstOrNull { it.productSymbol == "BTZ" }?.amount ?: BigDecimal.ZERO

    /** The activity list of one account, under the key saveActivitiesForAccount writes. */
    @JvmStatic
    fun getActivities(accountId: Int): List<ActivityItem>? {
        return try {
            // This reads the same "activities_<id>" key that saveInstrumentActivities writes; a
            // missing key gives null.
            MiscUtils.GsonInstance.fromJson((readString("activities_$accountId") ?: return null), object: TypeToken<ArrayList<ActivityItem>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun saveActivitiesForAccount(accountId: Int, list: List<ActivityItem>?) = saveInstrumentActivities(accountId, list)

    /** The preview lists, under the keys the activities view model writes them to. */
    @JvmStatic
    @JvmOverloads
    fun getActivitiesPreview(accountId: Int? = null): List<ActivityItem>? {
        return try {
            // With an account id the key gets a suffix, for example 7 gives
            // "activities_preview_7"; without one it is the plain "activities_preview" key that
            // clearUserData removes.
            val key = if (accountId != null) "activities_preview_$accountId" else "activities_preview"
            MiscUtils.GsonInstance.fromJson((readString(key) ?: return null), object: TypeToken<ArrayList<ActivityItem>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getUserResponse(): UserResponse? = obderenUser

    /** The simulator's current season, as last saved. */
    @JvmStatic
    fun getMockCurrentSeason(): TorveLioSeasonData? = getSavedActiveSeasonData()

    @JvmStatic
    fun setTorveLioJoined(isJoined: Boolean?) = setIsJoinedMockCurrentSeason(isJoined)

    /** Mock-trading mode on or off (TorveLioViewModel's name for setIsTorveLioState). */
    @JvmStatic
    fun setTorveLioState(state: Boolean?) = setIsTorveLioState(state)

    /** Stores the session token that a two-factor login returned. */
    @JvmStatic
    fun saveToken(token: String?) = setSharedToken(token)

    /** The futures risk warning's acceptance, as its dialog stores it. */
    @JvmStatic
    fun setRiskWarningAccepted(accepted: Boolean) = setFuturesRiskWarningAccepted(accepted)

    /** The stored activity sections, for Kotlin callers (getActivities). */
    @JvmStatic
    val activities: List<ActivityItem>? @JvmName("activitiesValue") get() = getActivities()

    @JvmStatic
    val historyStakingProducts: List<AvailedProduct> @JvmName("historyStakingProductsValue") get() = getHistoryStakingProducts()
}
