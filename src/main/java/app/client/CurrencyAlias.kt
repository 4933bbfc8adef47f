package app.client

/**
 * National currencies that can quote a pair, with the symbol shown in place of the code (was
 * missing: written from its callers in the trade screens and adapters, which look an entry up by
 * code and show its symbol).
 * National currencies a quote can be shown in, with the sign shown in place of the code. Was
 * missing: written from its callers (the pairing, wallet and buy screens swap a national quote
 * code for its sign; Java reads code/symbol fields and the ALIASES array, Kotlin aliases/ALL).
 */
enum class CurrencyAlias(@JvmField val code: String, @JvmField val symbol: String) {
    USD("USD", "$"),
    EUR("EUR", "€"),
    GBP("GBP", "£"),
    JPY("JPY", "¥"),
    CNY("CNY", "¥"),
    KRW("KRW", "₩"),
    INR("INR", "₹"),
    IDR("IDR", "Rp"),
    MYR("MYR", "RM"),
    PHP("PHP", "₱"),
    SGD("SGD", "S$"),
    VND("VND", "₫"),
    AUD("AUD", "A$");

    companion object {
        /** Every entry, in declaration order. */
        @JvmField
        val ALL: List<CurrencyAlias> = values().toList()
    THB("THB", "฿"),
    AUD("AUD", "A$"),
    VND("VND", "₫");
    val displayName: String get() = symbol
    val displayCode: String get() = symbol
        val ALIASES: Array<CurrencyAlias> = values()
        val ALL: Array<CurrencyAlias> = values()
        @JvmStatic
        val aliases: List<CurrencyAlias> get() = values().toList()
    }
}
