package futures.ui

/**
 * Order types of the futures order form; label is what the type picker and the form show.
 */
enum class MarketType(val label: String) {
    LIMIT("Limit"),
    MARKET("Market"),
    STOP_LIMIT("Stop Limit"),
    STOP_MARKET("Stop Market"),
}
