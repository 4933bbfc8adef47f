@file:JvmMultifileClass
@file:JvmName("FormatUtilsKt")

package app.ui.widget

// A number as text (null, empty or unparsable give 0.0), the
// way toDoubleOrZero reads it. Called both as text.parseNumberOrZero() and parseNumberOrZero(text);
// Java callers reach it as FormatUtilsKt.parseNumberOrZero(s) (FormatUtilsKt.kt beside it joins
// the same facade with these two file annotations).

@JvmName("parseNumberOrZeroOf")
fun String?.parseNumberOrZero(): Double = toDoubleOrZero()

fun parseNumberOrZero(value: String?): Double = value.toDoubleOrZero()
