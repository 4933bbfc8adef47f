package app.futures2

/**
 * The mask tap on the futures wallet card. It flips the
 * balance visibility that the home screen keeps for every wallet screen (as the USDF wallet's mask
 * does); the fragment follows through its observer of that state.
 */
class WalletMaskAction(private val fragment: FuturesWalletFragment) : () -> Unit {
    override fun invoke() {
        fragment.mainActivity?.home?.getTradeState()?.let { app.dispatch4.ActionRunnable(it, 1).run() }
    }
}
