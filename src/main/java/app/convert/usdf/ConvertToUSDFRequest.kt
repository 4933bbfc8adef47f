package app.convert.usdf

/**
 * Body of the convert-to-USDF request (BackendApi.convertToUsdf): the account and the stable coins
 * chosen with their amounts. ConvertSmallBalancesFragment sends it.
 */
data class ConvertToUSDFRequest(
    val accountId: Int,
    val products: List<Stablecoin>
)
