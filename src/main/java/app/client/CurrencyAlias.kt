package app.client

/**
 * National currencies that can quote a pair, with the symbol shown in place of the code (was
 * missing: written from its callers in the trade screens and adapters, which look an entry up by
 * code and show its symbol).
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
    }
}
