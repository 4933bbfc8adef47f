package futures.ui

/**
 * Order types of the futures order form; label is what the type picker and the form show.
 */
enum class MarketType(val label: String) {
    // In the order of the type codes (ordinal + 1) the form's handlers and the order rows read:
    // 1 limit, 2 market, 3 stop market, 4 stop limit.
    LIMIT("Limit"),
    MARKET("Market"),
    STOP_MARKET("Stop Market"),
    STOP_LIMIT("Stop Limit"),
}
