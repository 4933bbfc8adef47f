package app.client

/**
 * National currencies a quote can be shown in, with the sign shown in place of the code. The
 * pairing, wallet and buy screens swap a national quote code for its sign (Java reads code/symbol
 * fields and the ALIASES array, Kotlin aliases/ALL).
 */
enum class CurrencyAlias(@JvmField val code: String, @JvmField val symbol: String) {
    USD("USD", "$"),
    EUR("EUR", "€"),
    GBP("GBP", "£"),
    JPY("JPY", "¥"),
    CNY("CNY", "¥"),
    KRW("KRW", "₩"),
    INR("INR", "₹"),
    THB("THB", "฿"),
    SGD("SGD", "S$"),
    AUD("AUD", "A$"),
    IDR("IDR", "Rp"),
    MYR("MYR", "RM"),
    PHP("PHP", "₱"),
    VND("VND", "₫");

    val displayName: String get() = symbol

    val displayCode: String get() = symbol

    companion object {
        @JvmField
        val ALIASES: Array<CurrencyAlias> = values()

        @JvmField
        val ALL: Array<CurrencyAlias> = values()

        @JvmStatic
        val aliases: List<CurrencyAlias> get() = values().toList()
    }
}
