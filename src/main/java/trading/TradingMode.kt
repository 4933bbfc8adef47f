package trading

/**
 * The account's trading mode that SwitchTradingModeEvent carries: the live exchange
 * account, or the simulator's mock trading. Tabs are picked by ordinal, so LIVE comes first.
 */
enum class TradingMode {
    LIVE,
    MOCK_TRADING,
}
