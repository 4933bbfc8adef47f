package app.trade.ui

/**
 * What the two-choice transaction dialog is confirming; handed back to its listener's
 * onConfirm/onCancel.
 */
enum class ActionType {
    DEFAULT,
    SUCCESS,
    TWO_FA,
    WITHDRAW_EXTERNAL
}
