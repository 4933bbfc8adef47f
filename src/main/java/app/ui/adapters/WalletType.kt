package app.ui.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.obderen.android.gl.R

/**
 * The wallets the menu lists and the wallet tabs open. ROOT comes first (the menu drops it) and
 * CRYPTO's ordinal is the crypto page index. balance is the amount text shown on the menu row
 * (MAIN, which the menu gives none, is listed as coming soon); locked keeps a tap from navigating.
 */
enum class WalletType(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val comingSoon: Boolean = false
) {
    ROOT(R.string.wallet_type_root, R.drawable.ic_wallet_type_root),
    CRYPTO(R.string.wallet_type_crypto, R.drawable.ic_wallet_type_crypto),
    USDF(R.string.wallet_type_usdf, R.drawable.ic_wallet_type_usdf),
    FIAT(R.string.wallet_type_fiat, R.drawable.ic_wallet_type_fiat),
    MAIN(R.string.wallet_type_main, R.drawable.ic_wallet_type_main, true),
    FUTURES(R.string.wallet_type_futures, R.drawable.ic_wallet_type_futures),
    EARN(R.string.wallet_type_earn, R.drawable.ic_wallet_type_earn),
    CARD(R.string.wallet_type_card, R.drawable.ic_wallet_type_card);

    var balance: String = ""
    var locked: Boolean = false
}
