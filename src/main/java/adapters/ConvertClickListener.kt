package adapters

/**
 * The convert tap of a stable-coin row (StableCoinAdapter), taken
 * by USDFWalletsFragment to open the convert sheet.
 */
interface ConvertClickListener {
    fun onConvertClick()
}
