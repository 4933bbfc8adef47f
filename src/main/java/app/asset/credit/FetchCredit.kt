/*
 * Fetches the account's credit on the IO dispatcher, posts it to the view model and saves the
 * remaining owed amount in shared preferences.
 */
package app.asset.credit

import app.account.models.AccountCreditRequest
import app.network2.AlphaPointClient
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import java.math.BigDecimal

class FetchCredit (private val viewModel: AssetViewModel) {

  /**
   * Request errors are printed and swallowed, but an exception thrown inside collect is not
   * caught.
   */
  suspend operator fun invoke() {
    // channelFlow lets the request be sent from another dispatcher
    channelFlow {
      withContext(Dispatchers.IO) {
        val request = AccountCreditRequest(
          SharedPrefs.getAccountId()
        )
        send(
          AlphaPointClient.pointService.getAccountCredit(request)
        )
      }
    }
      .catch { error -> error.printStackTrace() }
      .collect {
        // postValue can be called from any thread.
        viewModel.balanceLiveData.postValue(it)

        // A null remaining becomes "0.0", and toPlainString avoids exponents, so 1.5E7 is stored
        // as "15000000".
        SharedPrefUtil.putString(
          "REMAINING_CREDIT",
          BigDecimal.valueOf(it.baseProductNetOwedRemaining ?: 0.0).toPlainString()
        )
      }
  }

}
