/*
 * Fetches the level config and the user in one background call as soon as the view model is
 * created, and falls back to the stored config when the fetch gives none. Results are published
 * with postValue because the subscriber runs on an io thread. The subscription is held in
 * disposables until onCleared.
 */
package level

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model2.LevelInfo
import app.model2.ObderenUserResponse
import app.network2.ConfigClient
import app.network2.GatewayClient
import com.obderen.android.core.data.SharedPrefs
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal

/**
 * Used by LevelFragment. Loads the level config (cached in
 * SharedPrefs) into [levels], and into [currentRank] the title of the highest level whose first
 * threshold the user's BTZ volume (staked plus held, in thousands as the thresholds) reaches.
 */
class LevelViewModel : ViewModel() {

    private val levelsData = MutableLiveData<List<LevelInfo>>()
    private val currentRankData = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    val levels: LiveData<List<LevelInfo>> get() = levelsData
    val currentRank: LiveData<String> get() = currentRankData

    init {
        load()
    }

    fun load() {
        disposables.add(
            Observable.fromCallable {
                // Each request turns a failure into null on its own, so a failed user call still
                // lets the levels load and a failed config call still uses the stored one.
                Pair(
                    runCatching { ConfigClient.INSTANCE.getLevelConfig().execute().body() }.getOrNull(),
                    runCatching { GatewayClient.INSTANCE.getObderenUser().execute().body() }.getOrNull()
                )
            }
                .subscribeOn(Schedulers.io())
                .subscribe({ (config, user) ->
                    val list = config?.levelsInfo ?: SharedPrefs.getLevelConfig()?.levelsInfo ?: return@subscribe
                    // Only a freshly fetched config is saved; the stored fallback is not written
                    // back.
                    if (config != null) SharedPrefs.saveLevelConfig(config)
                    levelsData.postValue(list)
                    // 25,000 BTZ becomes 25. Dividing by 1000 always terminates, so divide without
                    // a scale cannot throw here.
                    val volume = btzVolume(user).divide(BigDecimal(1000))
                    // Picks the last level in list order whose first threshold the volume reaches;
                    // with first thresholds 0, 10 and 50, a volume of 25 picks the second level. A
                    // level with no thresholds never qualifies, and when none qualifies the first
                    // level is used.
                    val rank = list.lastOrNull { level ->
                        level.thresholds?.firstOrNull()?.let { volume >= it } ?: false
                    } ?: list.firstOrNull()
                    // Nothing is posted when the list is empty or the chosen level has no title.
                    rank?.title?.let { currentRankData.postValue(it) }
                }, { throwable -> throwable.printStackTrace() })
        )
    }

    private fun btzVolume(user: ObderenUserResponse?): BigDecimal {
        // A missing or unparsable staked amount counts as zero, as does each holding without an
        // amount.
        var total = user?.getStakedBtz()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        user?.getAccountBtzHoldings()?.forEach { holding ->
            total = total.add(holding.getAmountBTZ() ?: BigDecimal.ZERO)
        }
        return total
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes a pending load so it cannot post after the view model is gone.
        disposables.clear()
    }
}
