package app.ui.widget

// Was missing; written by part futures. A number as text (null, empty or unparsable give 0.0), the
// way toDoubleOrZero reads it. Called both as text.parseNumberOrZero() and parseNumberOrZero(text).

@JvmName("parseNumberOrZeroOf")
fun String?.parseNumberOrZero(): Double = toDoubleOrZero()

fun parseNumberOrZero(value: String?): Double = value.toDoubleOrZero()
