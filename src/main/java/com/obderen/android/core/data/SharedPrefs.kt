package com.obderen.android.core.data

import app.account.model.AccountInfo
import app.account.model.AccountPosition
import app.account.model.DepositTicket
import app.account.model.Instrument
import app.account.model.LoginSetting
import app.account.model.OpenOrder
import app.account.model.Product
import app.account.model.RequestTransferRequest
import app.account.model.Transfer
import app.account.model.UserInfo
import app.account.models.SaveUserTradeModeData
import app.api.model.LedgerEntry
import app.model2.ConfigResponse
import app.model2.ExchangeIdInfo
import app.model2.LevelConfig
import app.model2.MyBankAccounts
import app.model2.ProductConfigResponse
import app.wallet.models.AdsDataResponse
import com.google.gson.reflect.TypeToken
import utils.MiscUtils

/**
 * The app's stored session and trading state: the account and user, the exchange's products and
 * instruments, the config responses, and the choices the trade screens remember. Values are kept
 * in SharedPrefUtil's store, objects as JSON.
 */
object SharedPrefs {
    const val KEY_IS_FROM_DASHBOARD = "is_from_dashboard"

    /** This object under the name its callers use (Kotlin callers write their own keys through it, Java callers reach the members). */
    @JvmField
    val instance: SharedPrefs = this

    fun putBoolean(key: String, value: Boolean) = SharedPrefUtil.putBoolean(key, value)
    fun getBoolean(key: String, value: Boolean) = SharedPrefUtil.getBooleanOrDefault(key, value)
    fun putString(key: String, value: String?) = SharedPrefUtil.putString(key, value)
    fun getString(key: String, value: String?) = SharedPrefUtil.getStringOrDefault(key, value)

    private inline fun <reified T> read(key: String): T? {
        return try {
            val json = SharedPrefUtil.readString(key) ?: return null
            MiscUtils.GsonInstance.fromJson<T>(json, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun write(key: String, value: Any?) {
        SharedPrefUtil.putString(key, value?.let { MiscUtils.GsonInstance.toJson(it) })
    }

    private fun int(key: String, default: Int = 0): Int = SharedPrefUtil.getIntOrDefault(key, default)

    private fun putInt(key: String, value: Int) = SharedPrefUtil.putIntOrRemove(key, value)

    private fun string(key: String): String = SharedPrefUtil.getStringOrDefault(key, "") ?: ""

    @JvmStatic
    fun set(key: String, value: Boolean) = SharedPrefUtil.putBoolean(key, value)

    // Account and user

    @JvmStatic
    fun getAccountId(): Int = int("AccountId")

    @JvmStatic
    fun setAccountId(accountId: Int) = putInt("AccountId", accountId)

    @get:JvmName("accountIdValue")
    val accountId: Int get() = getAccountId()

    @JvmStatic
    fun getUserId(): Int = int("UserId")

    @JvmStatic
    fun setUserId(userId: Int) = putInt("UserId", userId)

    @get:JvmName("userIdValue")
    val userId: Int get() = getUserId()

    @JvmStatic
    fun getAccessToken(): String = SharedPrefUtil.getSharedToken() ?: ""

    /**
     * The user's AlphaPoint API key, its secret and the user id it belongs to, for signed sessions:
     * the log-in stores the key with the user's id under "UserId" (read under "ApiUserId", which
     * nothing writes, the 2FA screen's signed session check was refused).
     */
    @JvmStatic
    fun getApiUserId(): Int = int("UserId")

    @JvmStatic
    fun getApiKey(): String = string("apiKey")

    @JvmStatic
    fun getApiSecret(): String = string("apiSecret")

    /** The API key of the user's mock-trading (simulator) account. */
    @JvmStatic
    fun getMockApiKey(): String = string("MockApiKey")

    @JvmStatic
    fun getOmsId(): Int = 1

    @get:JvmName("omsIdValue")
    val omsId: Int get() = getOmsId()

    /** Signed in while a session token is stored: the log-in stores it, log-out drops it (PublicActivity decides the same way). */
    @JvmStatic
    fun isLoggedIn(): Boolean = getAccessToken().isNotEmpty()

    @JvmStatic
    fun setLoggedIn(loggedIn: Boolean) = SharedPrefUtil.putBoolean("LoggedIn", loggedIn)

    @JvmStatic
    fun getAccountInfo(): AccountInfo? = read("AccountInfo")

    @JvmStatic
    fun saveAccountInfo(accountInfo: AccountInfo?) = write("AccountInfo", accountInfo)

    @JvmStatic
    fun setAccountInfo(accountInfo: AccountInfo?) = saveAccountInfo(accountInfo)

    @get:JvmName("accountInfoValue")
    val accountInfo: AccountInfo? get() = getAccountInfo()

    @JvmStatic
    fun getAccounts(): List<AccountInfo> = read<List<AccountInfo>>("AccountList") ?: emptyList()

    @JvmStatic
    fun setAccountList(accounts: List<AccountInfo>?) = write("AccountList", accounts)

    @JvmStatic
    fun getUserInfo(): UserInfo? = read("SHARED_USER_INFO")

    @JvmStatic
    fun getUser(): UserInfo? = getUserInfo()

    @JvmStatic
    fun saveUserInfo(userInfo: UserInfo?) = write("SHARED_USER_INFO", userInfo)

    @get:JvmName("userInfoValue")
    val userInfo: UserInfo? get() = getUserInfo()

    @JvmStatic
    fun getTradeModeData(): SaveUserTradeModeData? = read("UserTradeModeData")

    @JvmStatic
    fun getUserTradeModeData(): SaveUserTradeModeData? = getTradeModeData()

    @JvmStatic
    fun saveUserTradeModeData(data: SaveUserTradeModeData?) = write("UserTradeModeData", data)

    @JvmStatic
    fun setRefreshingToken(refreshing: Boolean) = SharedPrefUtil.putBoolean("RefreshingToken", refreshing)

    /** The flag StartupTaskRunnable's prefsTask sets once posted (written from that caller only). */
    fun setFlagEnabled(enabled: Boolean) = SharedPrefUtil.putBoolean("FlagEnabled", enabled)

    /** Set once the values saved before a cache clear are written back (SettingPreferenceListener). */
    fun setCacheRestored(restored: Boolean) = SharedPrefUtil.putBoolean("cacheRestored", restored)

    /** The restore is done: the clear's completion is taken, so the next clear reports it anew. */
    fun notifyCacheRestored() = SharedPrefUtil.putBoolean("clear_complete", false)

    @JvmStatic
    fun getObderenUsers(): List<ExchangeIdInfo> = read<ArrayList<ExchangeIdInfo>>("OBDEREN_IDS") ?: emptyList()

    // Products

    @JvmStatic
    fun getProductMap(): Map<Int, Product> = read<HashMap<Int, Product>>("ProductsData") ?: hashMapOf()

    @get:JvmName("productsValue")
    val products: Map<Int, Product> get() = getProductMap()

    @JvmStatic
    fun getProducts(): ArrayList<Product> = ArrayList(getProductMap().values)

    @JvmStatic
    fun saveProducts(products: List<Product>?) {
        val map = HashMap<Int, Product>()
        products?.forEach { map[it.productId] = it }
        write("ProductsData", map)
    }

    @JvmStatic
    fun getProductById(productId: Int?): Product? = getProductMap()[productId]

    @JvmStatic
    fun getProductBySymbol(symbol: String?): Product? =
        getProducts().firstOrNull { it.product.equals(symbol, ignoreCase = true) }

    @JvmStatic
    fun getProduct(productId: Int?): Product? = getProductById(productId)

    @JvmStatic
    fun getProduct(symbol: String?): Product? = getProductBySymbol(symbol)

    @JvmStatic
    fun findProduct(productId: Int?): Product? = getProductById(productId)

    @JvmStatic
    fun findProduct(symbol: String?): Product? = getProductBySymbol(symbol)

    @JvmStatic
    fun findProductBySymbol(symbol: String?): Product? = getProductBySymbol(symbol)

    @JvmStatic
    fun getProductDetail(productId: Int?): Product? = getProductById(productId)

    @JvmStatic
    fun getProductDetail(symbol: String?): Product? = getProductBySymbol(symbol)

    @JvmStatic
    fun getProductInfo(symbol: String?): Product? = getProductBySymbol(symbol)

    /** The product amounts are shown in: one chosen for a screen (the fiat withdrawal's), else the region's default product. */
    @JvmStatic
    fun getSelectedProduct(): Product? = read("SelectedProduct") ?: getDefaultProduct()

    @JvmStatic
    fun setSelectedProduct(product: Product?) = write("SelectedProduct", product)

    @JvmStatic
    fun getCurrentProduct(): Product? = getSelectedProduct()

    @JvmStatic
    fun getDefaultProduct(): Product? = read<Product>("DefaultProduct") ?: getProductBySymbol(if (SharedPrefUtil.getRegionCode() == "th") "THB" else "USDT")

    @JvmStatic
    fun getBaseProduct(): Product? = getDefaultProduct()

    /** The region's fiat, its default product (THB; USD in GL), in which the totals are summed (the portfolio's "usdRateStr"). */
    @JvmStatic
    fun getFiatProduct(): Product? = getDefaultProduct()

    // Instruments

    @JvmStatic
    fun getInstruments(): List<Instrument> = read<ArrayList<Instrument>>("InstrumentsData") ?: emptyList()

    @JvmStatic
    fun saveInstruments(instruments: List<Instrument>?) = write("InstrumentsData", instruments)

    @JvmStatic
    fun getInstrumentById(instrumentId: Int?): Instrument? = getInstruments().firstOrNull { it.instrumentId == instrumentId }

    /** The coin's pair quoted in the region's quote product (THB; USDT, the USD estimates' price, in GL: USDT itself has none there, and its callers value it at 1; in the simulator its cash, USDS, in which its markets are quoted). */
    @JvmStatic
    fun getInstrumentBySymbol(symbol: String?): Instrument? =
        getInstrumentBySymbols(symbol, if (SharedPrefUtil.isTorveLioState() == true) "USDS" else if (SharedPrefUtil.getRegionCode() == "th") "THB" else "USDT")

    @JvmStatic
    fun getInstrument(symbol: String?): Instrument? = getInstrumentBySymbol(symbol)

    @JvmStatic
    fun getInstrument(instrumentId: Int): Instrument? = getInstrumentById(instrumentId)

    @JvmStatic
    fun getInstrumentBySymbols(product1Symbol: String?, product2Symbol: String?): Instrument? =
        getInstruments().firstOrNull {
            it.product1Symbol.equals(product1Symbol, ignoreCase = true) && it.product2Symbol.equals(product2Symbol, ignoreCase = true)
        }

    @JvmStatic
    fun getSelectedInstrument(): Instrument? = read("CurrentInstrument")

    @JvmStatic
    fun setSelectedInstrument(instrument: Instrument?) = write("CurrentInstrument", instrument)

    @JvmStatic
    fun putCurrentInstrument(instrument: Instrument?) = setSelectedInstrument(instrument)

    @get:JvmName("selectedInstrumentValue")
    val selectedInstrument: Instrument? get() = getSelectedInstrument()

    @JvmStatic
    fun selectedInstrumentId(): Int = getSelectedInstrument()?.instrumentId ?: 0

    @JvmStatic
    fun getSpotInstrument(): Instrument? = getSelectedInstrument()

    @JvmStatic
    fun getSpotInstruments(): List<Instrument> = getInstruments()

    @get:JvmName("instrumentsAllowedValue")
    val instrumentsAllowed: List<Instrument> get() = read<ArrayList<Instrument>>("InstrumentsAllowedData") ?: emptyList()

    // Wallet, orders and activity

    @JvmStatic
    fun getAccountPositions(): List<AccountPosition> = read<ArrayList<AccountPosition>>("AccountPositions") ?: emptyList()

    @JvmStatic
    fun saveAccountPositions(positions: List<AccountPosition>?) = write("AccountPositions", positions)

    @get:JvmName("accountPositionsValue")
    val accountPositions: List<AccountPosition> get() = getAccountPositions()

    @JvmStatic
    fun getSelectedPosition(): AccountPosition? = read("CurrentWallet")

    @JvmStatic
    fun setSelectedPosition(position: AccountPosition?) = write("CurrentWallet", position)

    @JvmStatic
    fun getDepositTicket(): DepositTicket? = read("DepositTicket")

    @get:JvmName("depositTicketValue")
    val depositTicket: DepositTicket? get() = getDepositTicket()

    @JvmStatic
    fun getLedger(accountId: Int): List<LedgerEntry> = read<ArrayList<LedgerEntry>>("Ledger_$accountId") ?: emptyList()

    @JvmStatic
    fun saveLedger(json: String?, accountId: Int) = SharedPrefUtil.putString("Ledger_$accountId", json)

    @JvmStatic
    fun getTransfers(): List<Transfer> = read<ArrayList<Transfer>>("Transfers") ?: emptyList()

    @JvmStatic
    fun getTransfersReceived(): List<Transfer> = read<ArrayList<Transfer>>("TransfersReceived") ?: emptyList()

    @JvmStatic
    fun getRequestTransferRequestsRequested(): List<RequestTransferRequest> =
        read<ArrayList<RequestTransferRequest>>("RequestTransferRequested") ?: emptyList()

    @JvmStatic
    fun getRequestTransferRequestsReceived(): List<RequestTransferRequest> =
        read<ArrayList<RequestTransferRequest>>("RequestTransferReceived") ?: emptyList()

    @JvmStatic
    fun saveBankAccounts(bankAccounts: MyBankAccounts?) = write("BankAccounts", bankAccounts)

    @JvmStatic
    fun getSavedBankAccounts(): MyBankAccounts = read("BankAccounts") ?: MyBankAccounts(ArrayList())

    @JvmStatic
    fun getLoginSettings(): HashMap<Int, LoginSetting> = read<HashMap<Int, LoginSetting>>("SHARED_LOGIN_SETTING") ?: hashMapOf()

    // Config

    @JvmStatic
    fun getProductConfig(): ProductConfigResponse? = read("ProductConfig")

    @JvmStatic
    fun saveProductConfig(config: ProductConfigResponse?) = write("ProductConfig", config)

    @get:JvmName("productConfigValue")
    val productConfig: ProductConfigResponse? get() = getProductConfig()

    @JvmStatic
    fun getCachedProductConfig(): ProductConfigResponse? = getProductConfig()

    @JvmStatic
    fun getProductConfigResponse(): ProductConfigResponse? = getProductConfig()

    @JvmStatic
    fun getAppConfig(): ProductConfigResponse? = getProductConfig()

    @JvmStatic
    fun getConfigResponse(): ConfigResponse? = read("Config")

    @JvmStatic
    fun setConfigResponse(config: ConfigResponse?) = write("Config", config)

    @JvmStatic
    fun saveConfig(config: ConfigResponse?) = setConfigResponse(config)

    @JvmStatic
    fun getConfig(): ConfigResponse? = getConfigResponse()

    @JvmStatic
    fun getBankConfig(): ConfigResponse? = getConfigResponse()

    @JvmStatic
    fun getLevelConfig(): LevelConfig? = read("LevelBtzConfig")

    @JvmStatic
    fun saveLevelConfig(config: LevelConfig?) = write("LevelBtzConfig", config)

    @JvmStatic
    fun getApiBaseUrl(): String = SharedPrefUtil.getStringOrDefault("rest", "https://gateway.exchange.example/api/") ?: ""

    @JvmStatic
    fun getWebBaseUrl(): String = SharedPrefUtil.getStringOrDefault("web", "https://www.exchange.example/") ?: ""

    @JvmStatic
    fun setCardBaseUrl(url: String) = SharedPrefUtil.putString("card", url)

    @JvmStatic
    fun setLocalizedItems(items: List<Any>, language: String) = write("LocalizedItems_$language", items)

    // Trade screen choices

    @JvmStatic
    fun getOrderSide(): Int = int("OrderSide")

    @JvmStatic
    fun setSelectedSide(side: Int) = putInt("OrderSide", side)

    @JvmStatic
    fun selectedSide(): Int = getOrderSide()

    @get:JvmName("orderSideValue")
    val orderSide: Int get() = getOrderSide()

    @JvmStatic
    fun getBuySellType(): Int = int("OrderSide") // the side the trade page chose (setSelectedSide)

    @get:JvmName("buySellTypeValue")
    val buySellType: Int get() = getBuySellType()

    @JvmStatic
    fun getUnitMode(): Int = int("OrderSide") // the side the trade page chose (setSelectedSide): the limit and stop forms' fee requests send it as their side

    @JvmStatic
    fun inputType(): Int = getUnitMode()

    @JvmStatic
    var quoteMode: Int
        get() = int("QuoteMode")
        set(value) = putInt("QuoteMode", value)

    @JvmStatic
    var feeRequestState: Int
        get() = int("FeeRequestState")
        set(value) = putInt("FeeRequestState", value)

    @JvmStatic
    fun getTimeInForce(): Int = int("OrderSide") // the side the trade page chose (setSelectedSide): the market form's fee request sends it as its side

    @JvmStatic
    fun getFeeMode(): Int = SharedPrefUtil.getIntValue("SHARED_TRADE_TAB") // the order tab the trade page shows (TradeTabPageListener): the stop form (2) asks its fee

    @JvmStatic
    fun getPriceSide(): Int = int("OrderSide") // the side the trade page chose (setSelectedSide): a buy is priced at the best offer, a sell at the best bid

    @JvmStatic
    fun getPriceFormat(): Int = int("PriceFormat")

    @JvmStatic
    fun getSelectedQuote(): String = string("SelectedQuote")

    @JvmStatic
    fun setSelectedQuote(quote: String) = SharedPrefUtil.putString("SelectedQuote", quote)

    @JvmStatic
    fun getSelectedFilter(): String = string("SelectedFilter")

    @JvmStatic
    fun setSelectedFilter(filter: String) = SharedPrefUtil.putString("SelectedFilter", filter)

    @JvmStatic
    // The market tabs are the quote names of the region's instrument filters in the product config (nothing stores "MarketTabs").
    fun getFilterCategories(): List<String> = read<List<String>>("MarketTabs")
        ?: getProductConfig()?.locationInstruments?.get(if (SharedPrefUtil.isTorveLioState() == true) "fm" else SharedPrefUtil.getRegionCode())?.filters?.mapNotNull { it.name } ?: emptyList()

    @JvmStatic
    var selectedCategory: String
        get() = string("SelectedCategory")
        set(value) = SharedPrefUtil.putString("SelectedCategory", value)

    @JvmStatic
    val categories: List<String> get() = getFilterCategories()

    /** The market category the pairing list is filtered by. */
    @JvmStatic
    fun getCategoryFilter(): String = selectedCategory

    @JvmStatic
    fun getScannedQr(): String = string("ScannedQr")

    @JvmStatic
    fun setScannedQr(qr: String) = SharedPrefUtil.putString("ScannedQr", qr)

    @JvmStatic
    fun setScannedAmount(amount: String) = SharedPrefUtil.putString("ScannedAmount", amount)

    @JvmStatic
    var isBiometricEnabled: Boolean
        get() = SharedPrefUtil.getBooleanOrDefault("BiometricEnabled", false)
        set(value) = SharedPrefUtil.putBoolean("BiometricEnabled", value)

    // Cleared with the user data on log-out

    @JvmStatic
    fun setUserName(userName: String) = SharedPrefUtil.putString("UserName", userName)

    @JvmStatic
    fun setUserVerified(verified: Boolean) = SharedPrefUtil.putBoolean("UserVerified", verified)

    /** The wallet address of one account, under the key SharedPrefUtil.getWalletAddress reads. */
    @JvmStatic
    fun setAccountAddress(address: String, accountId: Int) =
        SharedPrefUtil.putString("address_" + getUserId() + "_" + accountId, address)

    @JvmStatic
    fun clearAccountDeposit() = SharedPrefUtil.putString("AccountDeposits", null)

    @JvmStatic
    fun setMarketInstruments(instruments: List<Instrument>) = write("MarketInstruments", instruments)

    @JvmStatic
    fun setBalancesLoaded(loaded: Boolean) = SharedPrefUtil.putBoolean("BalancesLoaded", loaded)

    @JvmStatic
    fun setPinEnabled(enabled: Boolean) = SharedPrefUtil.putBoolean("PinEnabled", enabled)

    @JvmStatic
    fun setTwoFactorEnabled(enabled: Boolean) = SharedPrefUtil.putBoolean("TwoFactorEnabled", enabled)

    @JvmStatic
    fun setNotificationsEnabled(enabled: Boolean) = SharedPrefUtil.putBoolean("NotificationsEnabled", enabled)

    @JvmStatic
    fun setFuturesAccountId(accountId: String) = SharedPrefUtil.putString("FuturesAccountId", accountId)

    @JvmStatic
    fun setFuturesAccountName(accountName: String) = SharedPrefUtil.putString("FuturesAccountName", accountName)

    @JvmStatic
    fun setSelectedCountry(country: Any?) = write("SelectedCountry", country)

    @JvmStatic
    fun setFuturesEnabled(enabled: Boolean) = SharedPrefUtil.putBoolean("FuturesEnabled", enabled)

    @JvmStatic
    fun setRecentSearches(searches: ArrayList<String>) = write("RecentSearches", searches)

    // Start-up flags and caches that PublicActivity sets (account: were missing).
    @JvmStatic
    fun setTokenAuthFailed(failed: Boolean) = SharedPrefUtil.putBoolean("tokenAuthFailed", failed)

    @JvmStatic
    fun setTokenExpired(expired: Boolean) = SharedPrefUtil.putBoolean("tokenExpired", expired)

    @JvmStatic
    fun setInstrumentLoaded(loaded: Boolean) = SharedPrefUtil.putBoolean("firstInstrumentLoaded", loaded)

    @JvmStatic
    fun setOnboardingDone(done: Boolean) = SharedPrefUtil.putBoolean("OnboardingDone", done)

    @JvmStatic
    fun setFingerprintAllowed(allowed: Boolean) = SharedPrefUtil.putBoolean("FingerprintAllowed", allowed)

    @JvmStatic
    fun getPassCode(): String = string("passCode_obderen")

    @JvmStatic
    fun setPassCode(passCode: String?) = SharedPrefUtil.putString("passCode_obderen", passCode)

    /** Marks no page active, as before any screen has opened. */
    @JvmStatic
    fun resetNavigation() {
        SharedPrefUtil.setInstActive(null)
        SharedPrefUtil.setMarketPageActive(false)
        SharedPrefUtil.setFuturesPageActive(false)
        SharedPrefUtil.setCryptoWalletPageActive(false)
    }

    @JvmStatic
    fun setGoToSupport(goToSupport: Boolean) = SharedPrefUtil.putBoolean("goToSupport", goToSupport)

    @JvmStatic
    fun getAdsData(): AdsDataResponse? = read("AdsData")

    @JvmStatic
    fun getCachedAds(): AdsDataResponse? = getAdsData()

    @JvmStatic
    fun saveAdsData(ads: AdsDataResponse?) = write("AdsData", ads)

    @JvmStatic
    fun setAdsLoaded(loaded: Boolean) = SharedPrefUtil.putBoolean("AdsLoaded", loaded)

    /** The settings of the user's country; its currency prices the wallet (BaseActivity). */
    data class CountryConfig(val currency: String? = null)

    @JvmStatic
    fun getCountryConfig(): CountryConfig? = read("CountryConfig")

    @JvmStatic
    fun saveCountryConfig(config: CountryConfig?) = write("CountryConfig", config)

    @JvmStatic
    fun saveProductList(products: List<Product>?) = write("ProductList", products)

    // More of the names the screens use for what is kept here.

    @JvmStatic
    @get:JvmName("selectedProductValue")
    val selectedProduct: Product? get() = getSelectedProduct()

    @JvmStatic
    fun selectedProduct(): Product? = getSelectedProduct()

    /** The fiat the coin page's estimates are in: the region's product (USD in GL, where USDT counts at 1). */
    @JvmStatic
    fun getSelectedFiat(): Product? = getFiatProduct()

    @JvmStatic
    fun getSelectedWallet(): AccountPosition? = getSelectedPosition()

    /** The trade-mode data of the live account (its session while the simulator is on). */
    @JvmStatic
    fun getLiveUser(): SaveUserTradeModeData? = getUserTradeModeData()

    @JvmStatic
    fun getAppUserId(): Int = getUserId()

    /** The simulator (mock trade) account of the stored trade-mode data. */
    @JvmStatic
    fun getMockAccountId(): Int? = getUserTradeModeData()?.mockAccountId

    /** The open and finished orders, under the keys SharedPrefUtil.clearUserData clears. */
    @JvmStatic
    fun getOpenOrders(): List<OpenOrder> = read<ArrayList<OpenOrder>>("SHARED_OPEN_ORDERS") ?: emptyList()

    @JvmStatic
    fun saveOpenOrders(orders: List<OpenOrder>?) = write("SHARED_OPEN_ORDERS", orders)

    @JvmStatic
    fun getHistoryOrders(): List<OpenOrder> = read<ArrayList<OpenOrder>>("SHARED_HISTORY_ORDERS") ?: emptyList()

    @JvmStatic
    fun saveHistoryOrders(orders: List<OpenOrder>?) = write("SHARED_HISTORY_ORDERS", orders)

    @JvmStatic
    fun getCompletedOrders(): List<OpenOrder> = getHistoryOrders()

    @JvmStatic
    fun getPinCode(): String = getPassCode()

    @JvmStatic
    fun findProductById(productId: Int?): Product? = getProductById(productId)

    @JvmStatic
    fun findAsset(symbol: String?): Product? = getProductBySymbol(symbol)

    @JvmStatic
    fun getDefaultInstrument(): Instrument? = getSelectedInstrument()

    @JvmStatic
    fun getLastInstrument(): Instrument? = getSelectedInstrument()

    @JvmStatic
    fun getInstrumentAt(index: Int): Instrument? = getInstruments().getOrNull(index)

    @JvmStatic
    fun getWallets(): List<AccountPosition> = getAccountPositions()

    @JvmStatic
    fun savePositions(positions: List<AccountPosition>?) = saveAccountPositions(positions)

    @JvmStatic
    fun getAccount(): AccountInfo? = getAccountInfo()

    @JvmStatic
    fun getUserProfile(): UserInfo? = getUserInfo()

    @JvmStatic
    @get:JvmName("configValue")
    val config: ConfigResponse? get() = getConfigResponse()

    @JvmStatic
    @get:JvmName("bankConfigValue")
    val bankConfig: ConfigResponse? get() = getConfigResponse()

    @JvmStatic
    fun getFuturesConfig(): ProductConfigResponse? = getProductConfig()

    @JvmStatic
    fun getLevelConfigs(): List<app.model2.LevelConfigResponse> = getLevels()

    @JvmStatic
    fun setOnboardingShown(shown: Boolean) = setOnboardingDone(shown)

    @JvmStatic
    fun setQrResult(qr: String) = setScannedQr(qr)

    @JvmStatic
    fun getSelectedAccountId(): Int = getAccountId()

    /** The locale of the user's onboarding choice: its language and country (FormatUtilsKt.currentLocale). */
    @JvmStatic
    fun getOnboardCountry(): java.util.Locale =
        java.util.Locale(SharedPrefUtil.getLanguage() ?: SharedPrefUtil.getOnboardLanguage()?.code ?: "en",
            SharedPrefUtil.getOnboardCountry()?.countryCode ?: "")

    @JvmStatic
    fun getSavedUserTradeModeData(): SaveUserTradeModeData? = getUserTradeModeData()

    @JvmStatic
    fun loadOpenOrders(): List<OpenOrder> = getOpenOrders()

    @JvmStatic
    fun loadHistoryOrders(): List<OpenOrder> = getHistoryOrders()

    @JvmStatic
    fun setOnboardCountry(country: app.model2.Country?) = SharedPrefUtil.setOnboardCountry(country)

    @JvmStatic
    fun saveAvailedStakingProducts(products: List<app.staking.AvailedProduct>) = SharedPrefUtil.saveAvailedStakingProducts(products)

    /** The login-settings map is keyed by user id; the signed-in user's entry. */
    @JvmStatic
    fun getCurrentLoginIndex(): Int = getUserId()

    @JvmStatic
    fun setKycUrl(url: String) = SharedPrefUtil.putString("kyc", url)

    @JvmStatic
    fun setApiUrl(url: String) = SharedPrefUtil.putString("api", url)

    @JvmStatic
    fun setFdcBaseUrl(url: String) = setCardBaseUrl(url)

    @JvmStatic
    fun setLeaderboardBaseUrl(url: String) = SharedPrefUtil.putString("leaderboard", url)

    @JvmStatic
    fun setLeaderboardUrl(url: String) = setLeaderboardBaseUrl(url)

    @JvmStatic
    fun saveDepositAddress(address: String?) = SharedPrefUtil.putString("DepositAddress", address)

    @JvmStatic
    fun saveDepositTag(tag: String?) = SharedPrefUtil.putString("DepositTag", tag)

    @JvmStatic
    fun getSavedTabPosition(): Int = int("SavedTabPosition")

    @JvmStatic
    fun setNewlyUpdated(updated: Boolean) = SharedPrefUtil.putBoolean("newlyUpdated", updated)

    @JvmStatic
    val fcmToken: String get() = SharedPrefUtil.readString("FCM_TOKEN") ?: ""

    @JvmStatic
    fun getTransactionTypes(): List<String> = read<ArrayList<String>>("TransactionTypes") ?: emptyList()

    @JvmStatic
    fun setTransactionTypes(types: List<String>?) = write("TransactionTypes", types)

    /** The instruments message's JSON, stored as it comes; [getInstruments] reads it. */
    @JvmStatic
    fun setInstrumentsData(json: String?) = SharedPrefUtil.putString("InstrumentsData", json)

    @JvmStatic
    fun saveNationalCurrencies(currencies: List<Product>?) = write("NationalCurrencies", currencies)

    @JvmStatic
    fun getBanners(languageCode: String?): List<app.model2.Banner> =
        read<ArrayList<app.model2.Banner>>("Banners_$languageCode") ?: emptyList()

    @JvmStatic
    fun saveBanners(banners: List<app.model2.Banner>?, languageCode: String?) = write("Banners_$languageCode", banners)

    /** The futures instrument SetFuturesInstrumentCoroutine saves. */
    @JvmStatic
    fun getFuturesInstrument(): app.model2.InstrumentBinance? = read("SHARED_CURRENT_INSTRUMENT_FUTURES")

    @JvmStatic
    fun getFuturesInstrument(symbol: String?): Instrument? = getInstrumentBySymbol(symbol)

    @JvmStatic
    fun getCurrentInstrument(): app.model2.InstrumentBinance? = getFuturesInstrument()

    @JvmStatic
    fun getMarketSummary(): app.model2.InstrumentBinance? = getFuturesInstrument()

    @JvmStatic
    fun getLastMarketSummary(): app.model2.InstrumentBinance? = getFuturesInstrument()

    @JvmStatic
    fun getProductsResponse(): app.model2.ProductConfigApiResponse? = read("SHARED_PRODUCTS_API_CONFIG")

    /** Also the stored account's verification level, as the dashboard decides it (nothing sets UserVerified true). */
    @JvmStatic
    fun isKycVerified(): Boolean = SharedPrefUtil.getBooleanOrDefault("UserVerified", false) || (getAccountInfo()?.verificationLevel ?: 0) > 0

    @JvmStatic
    fun getCachedPositions(): List<AccountPosition> = getAccountPositions()

    @JvmStatic
    fun parsePositions(json: String?): List<AccountPosition> = try {
        MiscUtils.GsonInstance.fromJson<ArrayList<AccountPosition>>(json, object : TypeToken<ArrayList<AccountPosition>>() {}.type) ?: emptyList()
    } catch (e: Exception) {
        e.printStackTrace()
        emptyList()
    }

    @JvmStatic
    fun setOpenOrders(orders: List<OpenOrder>?) = saveOpenOrders(orders)

    @JvmStatic
    fun getSettlement(): app.account.models.AccountSettlementData? = read("AccountSettlement")

    /** The reference types that the activity list shows. */
    @JvmStatic
    val allowedReferenceTypes: List<String> =
        listOf("Deposit", "Withdraw", "Transfer", "TransferRequest", "account_trade", "Ledger")

    /** The reference types whose rows come from a deposit or withdraw ticket (accountWithdraw). */
    @JvmStatic
    val withdrawReferenceTypes: List<String> = listOf("Deposit", "Withdraw")

    @get:JvmName("transfersValue")
    val transfers: List<Transfer> get() = getTransfers()

    /** The banners saved for the language, by their order. */
    @JvmStatic
    fun getSortedBannerList(languageCode: String?): List<app.model2.Banner> = getBanners(languageCode).sortedBy { it.order }

    @JvmStatic
    fun getBtzFeeConfig(): LevelConfig? = getLevelConfig()

    /** Opens the app's preference store when nothing has opened it yet. */
    @JvmStatic
    fun loadPreferences() {
        val context = SharedPrefUtil.appContext ?: return
        if (SharedPrefUtil.prefs == null) {
            SharedPrefUtil.prefs = context.getSharedPreferences(context.packageName + "_preferences", android.content.Context.MODE_PRIVATE)
        }
    }

    /** Whether the user has picked the onboarding language (support chat sets it). */
    @JvmStatic
    fun setOnboardLanguage(chosen: Boolean) = SharedPrefUtil.putBoolean("OnboardLanguageChosen", chosen)

    /** The scan mode a screen stored before opening the QR scanner, or null. */
    @JvmStatic
    fun getScanMode(): String? = SharedPrefUtil.readString("ScanMode")

    /** The products ProductsSaveHandler stored for mock trading. */
    @JvmStatic
    fun getMockProducts(): ArrayList<Product> = read<ArrayList<Product>>("SHARED_PRODUCTS_MOCK") ?: ArrayList()

    /** Makes the list the products the app works with (live or mock). */
    @JvmStatic
    fun setActiveProducts(products: List<Product>?) = saveProducts(products)

    /** The banner list under the name ProductsCallback uses. */
    @JvmStatic
    fun saveList(banners: List<app.model2.Banner>?, languageCode: String?) = saveBanners(banners, languageCode)

    /** The live (not mock) account's info. */
    @JvmStatic
    fun getLiveAccountInfo(): AccountInfo? = getAccountInfo()

    @JvmStatic
    fun saveMockAccountInfo(accountInfo: AccountInfo?) = write("MockAccountInfo", accountInfo)

    @JvmStatic
    fun setWalletRefreshPending(pending: Boolean) = SharedPrefUtil.putBoolean("WalletRefreshPending", pending)

    /** The trade-mode data saved before switching to mock trading; it holds the live ids. */
    @JvmStatic
    fun getLiveSession(): SaveUserTradeModeData? = getUserTradeModeData()

    // Activity sources: the ticket and transaction lists ActivitiesViewModel stores as they arrive

    /** Deposit tickets as last fetched (GetDepositTickets / the deposit-ticket REST call). */
    @JvmStatic
    fun getAccountDeposits(): List<app.account.model.AccountDeposit> =
        read<ArrayList<app.account.model.AccountDeposit>>("SHARED_ACCOUNT_DEPOSIT") ?: emptyList()

    val accountDeposits: List<app.account.model.AccountDeposit> @JvmName("accountDepositsValue") get() = getAccountDeposits()

    val deposits: List<app.account.model.AccountDeposit> @JvmName("depositsValue") get() = getAccountDeposits()

    @JvmStatic
    fun saveAccountDeposits(tickets: List<app.account.model.AccountDeposit>?) = write("SHARED_ACCOUNT_DEPOSIT", tickets)

    @JvmStatic
    fun saveDepositTickets(tickets: List<app.account.model.AccountDeposit>?) = saveAccountDeposits(tickets)

    /** Withdraw tickets as last fetched (GetWithdrawTickets / the withdraw-ticket REST call). */
    @JvmStatic
    fun getAccountWithdraws(): List<app.account.model.AccountDeposit> =
        read<ArrayList<app.account.model.AccountDeposit>>("SHARED_ACCOUNT_WITHDRAW") ?: emptyList()

    val withdrawals: List<app.account.model.AccountDeposit> @JvmName("withdrawalsValue") get() = getAccountWithdraws()

    @JvmStatic
    fun saveAccountWithdraws(tickets: List<app.account.model.AccountDeposit>?) = write("SHARED_ACCOUNT_WITHDRAW", tickets)

    @JvmStatic
    fun saveWithdrawTickets(tickets: List<app.account.model.AccountDeposit>?) = saveAccountWithdraws(tickets)

    /** The account's ledger transactions as last fetched (GetAccountTransactions). */
    @JvmStatic
    fun getAccountTransactions(): ArrayList<app.account.model.AccountTransaction> =
        read<ArrayList<app.account.model.AccountTransaction>>("SHARED_ACCOUNT_TRANSACTIONS") ?: ArrayList()

    /** Transfers received (the worker's "fiat" transfer list sits beside the sent ones). */
    val fiatTransfers: List<Transfer> @JvmName("fiatTransfersValue") get() = getTransfersReceived()

    /** Past orders, as the activity list shows them. */
    val openOrders: List<OpenOrder> @JvmName("openOrdersValue") get() = getHistoryOrders()

    val requestTransfers: List<RequestTransferRequest> @JvmName("requestTransfersValue") get() = getRequestTransferRequestsRequested()

    val requestTransferHistory: List<RequestTransferRequest> @JvmName("requestTransferHistoryValue") get() = getRequestTransferRequestsReceived()

    /** Ledger entries stored for one product's account (saveLedger writes them per id). */
    @JvmStatic
    fun getLedgerEntries(productId: Int): List<LedgerEntry> = getLedger(productId)

    /** The language and country the user picked, for dates in the activity lists. */
    val locale: java.util.Locale @JvmName("localeValue") get() = getOnboardCountry()

    /**
     * Builds the dated sections of the activity list: the stored account transactions' transfers
     * (with the transfer's names), past orders, transfer requests, deposit and withdraw
     * tickets, ledger entries (unless hidden) and staking products. Newest first, grouped by
     * "dd MMM yyyy" with today and yesterday named; productId -1 keeps every product, a preview
     * keeps the first maxPreviewSize items.
     */
    @JvmStatic
    fun buildActivities(
        transfers: List<Transfer>,
        transfersReceived: List<Transfer>,
        orderHistory: List<OpenOrder>,
        requestRequested: List<RequestTransferRequest>,
        requestReceived: List<RequestTransferRequest>,
        depositTickets: List<app.account.model.AccountDeposit>,
        withdrawTickets: List<app.account.model.AccountDeposit>,
        ledger: List<LedgerEntry>,
        stakingProducts: List<app.staking.AvailedProduct>,
        today: String,
        yesterday: String,
        productId: Int,
        isPreview: Boolean,
        maxPreviewSize: Int
    ): ArrayList<app.account.model.Section> {
        val contacts = getObderenUsers()
        val allTransfers = transfers + transfersReceived
        val items = ArrayList<app.account.model.AccountTransaction>()
        for (transaction in getAccountTransactions()) {
            // Only transfers come from the account's transactions: deposits and withdrawals come
            // from their tickets, trades from the order history, other balance changes from the ledger.
            if (!transaction.referenceType.equals("Transfer", true)) continue
            if (transaction.referenceType.equals("Transfer", true)) {
                allTransfers.firstOrNull { it.transferId?.toLong() == transaction.referenceId }?.let {
                    app.events2.AppEventsUtility.applyTransfer(it, transaction, contacts)
                }
            }
            items.add(transaction)
        }
        orderHistory.forEach { items.add(app.events2.AppEventsUtility.fromTrade(it)) }
        (requestRequested + requestReceived).forEach { items.add(app.events2.AppEventsUtility.fromTransferRequest(it, contacts)) }
        // A ticket whose date does not parse is left out rather than failing the whole list.
        depositTickets.forEach { ticket ->
            try { items.add(app.events2.AppEventsUtility.fromApiTransaction(ticket, false)) } catch (e: Exception) { e.printStackTrace() }
        }
        withdrawTickets.forEach { ticket ->
            try { items.add(app.events2.AppEventsUtility.fromApiTransaction(ticket, true)) } catch (e: Exception) { e.printStackTrace() }
        }
        ledger.filter { it.display != false }.forEach { entry ->
            items.add(app.account.model.AccountTransaction().apply {
                this.productId = entry.productId
                timeStamp = entry.timestamp?.toLong() ?: 0L
                credit = entry.creditAmount?.toBigDecimalOrNull()
                debit = entry.debitAmount?.toBigDecimalOrNull()
                referenceType = "Ledger"
                title = entry.type
                transactionType = entry.type
                side = entry.side
                this.ledger = entry.metaObj
            })
        }
        stakingProducts.forEach { product ->
            items.add(app.account.model.AccountTransaction().apply {
                this.productId = product.productId1
                timeStamp = product.createdAt?.time ?: product.startTimestamp
                credit = product.amount?.toBigDecimalOrNull()
                referenceType = product.referenceType ?: "Staking"
                title = product.stakingType
                transactionType = product.stakingType
                status = product.status
            })
        }
        val selected = if (productId == -1) items else items.filter { it.productId == productId }
        val sorted = selected.sortedWith(compareByDescending { it.timeStamp })
        val shown = if (isPreview && maxPreviewSize > 0) sorted.take(maxPreviewSize) else sorted

        val sdf = java.text.SimpleDateFormat("dd MMM yyyy", getOnboardCountry())
        val calendar = java.util.Calendar.getInstance()
        val todayString = sdf.format(calendar.time)
        calendar.add(java.util.Calendar.DAY_OF_MONTH, -1)
        val yesterdayString = sdf.format(calendar.time)
        val byDate = LinkedHashMap<String, ArrayList<app.account.model.AccountTransaction>>()
        for (item in shown) {
            val date = when (val day = sdf.format(java.util.Date(item.timeStamp))) {
                todayString -> today
                yesterdayString -> yesterday
                else -> day
            }
            byDate.getOrPut(date) { ArrayList() }.add(item)
        }
        val sections = ArrayList<app.account.model.Section>()
        for ((date, list) in byDate) sections.add(app.account.model.Section(list, date))
        return sections
    }

    /** Drops the cached market and account data, so the next screens load it for the server now in use. */
    @JvmStatic
    fun clearCache() {
        listOf(
            "ProductsData", "InstrumentsData", "CurrentInstrument", "AccountPositions", "CurrentWallet",
            "SHARED_OPEN_ORDERS", "SHARED_HISTORY_ORDERS", "SHARED_ACCOUNT_TRANSACTIONS",
            "SHARED_ACCOUNT_DEPOSIT", "SHARED_ACCOUNT_WITHDRAW", "activities", "activities_preview"
        ).forEach { SharedPrefUtil.putString(it, null) }
    }

    /** The symbol of the default quote product (THB in region th, else USDT). */
    val currency: String @JvmName("currencyValue") get() = getDefaultProduct()?.product ?: ""

    /** The product with this id, for its decimal places (the BTZ id in the claim and level screens). */
    @JvmStatic
    fun getCurrencyConfig(productId: Int): Product? = getProductById(productId)

    /** The deposit ticket saved by SharedPrefUtil.saveDepositTicket. */
    @JvmStatic
    fun getDepositInfo(): app.account.model.DepositTicket2? = read("GET_DEPOSIT_TICKET")

    /** The default quote product, named in the minimum-trade warnings. */
    @JvmStatic
    fun getFavoriteInstruments(): Product? = getDefaultProduct()

    /** The coin's instrument, as getInstrumentBySymbol picks it. */
    @JvmStatic
    fun getInstrumentForSymbol(symbol: String?): Instrument? = getInstrumentBySymbol(symbol)

    @JvmStatic
    fun getInstrumentSetting(symbol: String?): Instrument? = getInstrumentBySymbol(symbol)

    /** The verification levels' limits per product, as LevelConfigCallback stores them. */
    @JvmStatic
    fun getLevels(): List<app.model2.LevelConfigResponse> =
        read<ArrayList<app.model2.LevelConfigResponse>>("SHARED_LEVEL_CONFIG") ?: emptyList()

    /** The level entry of the account's verification level, or null. */
    @JvmStatic
    fun getKycInfo(): app.model2.LevelConfigResponse? {
        val level = getAccountInfo()?.verificationLevel ?: return null
        return getLevels().find { it.level == level }
    }

    /** Ask and bid of the futures book ticker (stored as a pair of strings under SHARED_BOOK_TICKER). */
    @JvmStatic
    fun getPairPrices(): collect.Pair2<String, String>? = read("SHARED_BOOK_TICKER")

    /** The account a fiat withdraw fee is asked for. */
    @JvmStatic
    fun getSelectedCurrencyId(): Int = getAccountId()

    /** The product id of the selected wallet, or -1 when none is selected. */
    @JvmStatic
    fun getSelectedWalletId(): Int = getSelectedPosition()?.productId ?: -1

    /** Stores the position being viewed as the selected wallet. */
    @JvmStatic
    fun saveAccountPosition(position: AccountPosition?) = setSelectedPosition(position)

    /** Stores the symbol as the selected symbol (EarnFragment's "BTC"); the selected product stays as it is. */
    @JvmStatic
    fun selectSymbol(symbol: String) = putString("SelectedSymbol", symbol)

    /** The account the staking configs are asked for. */
    val stakingAccountId: Int @JvmName("stakingAccountIdValue") get() = getAccountId()

    // Session and account setters the log-in flow calls (keys as the flow writes them itself)

    @JvmStatic
    fun setApiKey(apiKey: String) = SharedPrefUtil.putString("apiKey", apiKey)

    @JvmStatic
    fun setApiSecret(apiSecret: String) = SharedPrefUtil.putString("apiSecret", apiSecret)

    /** The user the session fetches are made for (read back as TEMP_USER_ID). */
    @JvmStatic
    fun setCurrentUserId(userId: Int) = SharedPrefUtil.putIntOrRemove("TEMP_USER_ID", userId)

    /** The extra info the authentication returned, or null to drop it. */
    @JvmStatic
    fun setExtraInfo(extraInfo: String?) = SharedPrefUtil.putString("ExtraInfo", extraInfo)

    @JvmStatic
    fun setSelectedAccount(accountInfo: AccountInfo?) = saveAccountInfo(accountInfo)

    @JvmStatic
    fun setSelectedAccountId(accountId: Int) = setAccountId(accountId)

    @JvmStatic
    fun getAccountList(): List<AccountInfo> = getAccounts()

    @JvmStatic
    fun setUserAccounts(accounts: List<AccountInfo>?) = setAccountList(accounts)

    @JvmStatic
    fun setAccountsCache(accounts: List<AccountInfo>?) = setAccountList(accounts)

    /** The product the balances are shown in; getDefaultProduct falls back to the region's quote. */
    @JvmStatic
    fun setDefaultProduct(product: Product?) = write("DefaultProduct", product)

    @JvmStatic
    fun getUserCurrency(): Product? = getDefaultProduct()

    /** The symbol the balance header shows amounts in. */
    @JvmStatic
    fun getDisplayCurrency(): String = currency

    /** The quote market the markets screen last showed. */
    @JvmStatic
    fun getSelectedMarket(): String = getSelectedQuote()

    /** Open orders as the assets loader receives them. */
    @JvmStatic
    fun saveAssets(orders: List<OpenOrder>?) = saveOpenOrders(orders)

    /** Orders as the order-list handler receives them. */
    @JvmStatic
    fun saveTickets(orders: List<OpenOrder>?) = saveOpenOrders(orders)

    /** One account's ledger entries as JSON (the ledger key of that id). */
    @JvmStatic
    fun saveLedgerEntriesJson(json: String?, accountId: Int) = saveLedger(json, accountId)

    @JvmStatic
    fun loadLedgerEntries(accountId: Int): List<LedgerEntry> = getLedger(accountId)

    /** The fiat currencies stored with the national-currency list. */
    @JvmStatic
    fun getSavedCurrencies(): ArrayList<Product> = read<ArrayList<Product>>("NationalCurrencies") ?: ArrayList()

    /** The available balance the send screen showed when its Next was tapped (text as shown). */
    @JvmStatic
    fun saveAvailableBalance(balance: String?) = SharedPrefUtil.putString("AvailableBalance", balance)
}
