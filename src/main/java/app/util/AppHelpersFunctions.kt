/*
 * Each function passes its arguments unchanged to the AppHelpers member of the same name, so null
 * handling and the default of 2 are decided there.
 */
package app.util

import app.model2.InstrumentBinance
import app.model2.Position2
import app.model2.SymbolInfo

// Top-level forms of the AppHelpers members.

fun findSymbolInfo(instrument: InstrumentBinance?): SymbolInfo? = AppHelpers.findSymbolInfo(instrument)

fun findSymbolInfoById(position: Position2?): SymbolInfo? = AppHelpers.findSymbolInfoById(position)

fun getPricePrecision(symbolInfo: SymbolInfo?): Int = AppHelpers.getPricePrecision(symbolInfo)

fun getPriceFilterDecimals(symbolInfo: SymbolInfo?): Int = AppHelpers.getPriceFilterDecimals(symbolInfo)

fun getQuantityPrecision(symbolInfo: SymbolInfo?): Int = AppHelpers.getQuantityPrecision(symbolInfo)

fun getMarketLotDecimals(symbolInfo: SymbolInfo?): Int = AppHelpers.getMarketLotDecimals(symbolInfo)

fun roundDouble(value: Double, decimals: Int): Double = AppHelpers.roundDouble(value, decimals)

/**
 * For example, "1.50" gives 1, "100" gives 0 (its negative scale is raised to 0), and non-numeric
 * text gives 0.
 */
fun countDecimals(value: String): Int = AppHelpers.countDecimals(value)
