/*
 * Finds the cached account whose id equals the given id. If one is found, it pops the current
 * screen and then opens that account's deposit view; otherwise it does nothing.
 */
package app.ui.listeners

import com.obderen.android.ui.WebViewFragment
import app.transfer.TransferMode

class WalletTransactionRunnable(private val webViewFragment: WebViewFragment, private val transactionId: Int): Runnable {
    override fun run() {
        val bAcc = webViewFragment.viewModel.repository.cache.accounts.find {it.id==transactionId}
        bAcc?.let{webViewFragment.mainActivity?.popUpFragment()
            webViewFragment.mainActivity?.showWalletTransaction(mode=TransferMode.DEPOSIT, bAcc = it)
        }
    }
}
