package com.obderen.android.nfc.ui

/**
 * State of a passport chip read, as the NFC screens publish it: PENDING 1, SUCCESS 2, ERROR 3,
 * NFC_ERROR 4 (an enum held as its ordinal + 1).
 */
object ScanState {
    const val PENDING = 1
    const val SUCCESS = 2
    const val ERROR = 3
    const val NFC_ERROR = 4

    private val names = arrayOf("PENDING", "SUCCESS", "ERROR", "NFC_ERROR")

    /** Throws for a value that is no state (0 stands for null). */
    @JvmStatic
    fun checkValid(state: Int, name: String) {
        if (state !in PENDING..NFC_ERROR) throw NullPointerException("Parameter specified as non-null is null: $name")
    }

    @JvmStatic
    fun nameOf(state: Int): String = if (state in PENDING..NFC_ERROR) names[state - 1] else "null"

    @JvmStatic
    fun hashOf(state: Int): Int = nameOf(state).hashCode()

    /** Position of the state in PENDING, SUCCESS, ERROR, NFC_ERROR (0 to 3). */
    @JvmStatic
    fun ordinalOf(state: Int): Int = state - 1
}

/** Whether the device can read a passport chip. */
enum class NfcState {
    AVAILABLE,
    NOT_CONFIGURED,
    NFC_ISSUE
}
