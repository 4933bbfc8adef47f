package app.util

import android.os.Bundle
import app.model2.Position2
import app.model2.SymbolInfo

// Extension forms of the AppHelpers members.

fun Position2?.findSymbolInfoById(): SymbolInfo? = AppHelpers.findSymbolInfoById(this)

fun SymbolInfo?.getPricePrecision(): Int = AppHelpers.getPricePrecision(this)

fun SymbolInfo?.getPriceFilterDecimals(): Int = AppHelpers.getPriceFilterDecimals(this)

fun SymbolInfo?.getQuantityPrecision(): Int = AppHelpers.getQuantityPrecision(this)

fun Bundle.setBundleValue(key: String, value: Any?) = AppHelpers.putBundleValue(this, key, value)

fun Bundle.put(key: String, value: Any?) = AppHelpers.putBundleValue(this, key, value)

/** The text as a Double, or null when it is not a number. */
fun String.toDoubleSafe(): Double? = toDoubleOrNull()
