/*
 * Runs a deferred wallet action chosen by index, and only index 0 does any work. It looks up the
 * position whose productId equals value and, if found, opens a crypto transfer screen with page as
 * its transfer mode.
 */
package app.ui.listeners

import app.transfer.TransferMode
import com.obderen.android.ui.CryptoWalletsViewFragment

class WalletTransactionTask(
    val owner: Any,
    val value: Any?,
    val page: Enum<*>,
    val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                (owner as CryptoWalletsViewFragment).run {
                    // value must be an Int or null and page a TransferMode, or the casts throw.
                    val productId = value as Int?
                    val transferMode = page as TransferMode
                    // A null value or no matching position opens nothing.
                    walletViewModel.state.positions.items.find { it.productId == productId }?.let { wallet ->
                        mainActivity?.showWalletTransaction(transferMode, wallet, isCrypto = true)
                    }
                }
            }
            // (Firebase Performance's gauge flush, merged here by the shrinker, is library code.)
            else -> {}
        }
    }
}
