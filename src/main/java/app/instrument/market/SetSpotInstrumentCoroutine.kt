/*
 * Switches the selected spot instrument. When one is already selected, its level-2 feed is
 * unsubscribed through the socket client and the spot calculator's assets and positions are
 * emptied before the new instrument is emitted. The collector stores the instrument in
 * preferences, makes it the selected value and subscribes to its level-2 feed. It also replaces
 * the shared RxBus listener for level-2 events.
 */
package app.instrument.market

import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import app.account.model.Instrument
import app.events2.AppEventsUtility
import app.client.RxBus
import app.event.Level2Event as InstrumentEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import utils.MiscUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import repository.InstrumentEventMapper
import app.api.model.SubscribeLevel2 as Level2Request

class SetSpotInstrumentCoroutine(
    private val viewModel: InstrumentViewModel,
    private val instrument: Instrument
) {

    suspend fun invoke() {
        return channelFlow {
            val currentInstrument = viewModel.selectedAccount.value
            if (currentInstrument != null) {
                // Stop the order book feed of the previous instrument and clear its data
                viewModel.socketClient.reportEvent(
                    "UnsubscribeLevel2",
                    MiscUtils.GsonInstance.toJson(Level2Request(currentInstrument.getInstrumentId()))
                )
                viewModel.spotCalculator.assets = emptyList()
                viewModel.spotCalculator.positions = emptyList()
            }
            send(instrument)
        }
            .catch { e ->
                AppEventsUtility.logException(e, "setSpotInstrument")
            }
            .collectLatest {
                // This saves the constructor's instrument, not the emitted value, but the flow
                // only ever emits that same object.
                SharedPrefs.putCurrentInstrument(instrument)
                SharedPrefUtil.putCurrentInstrumentId(instrument.getInstrumentId())
                viewModel.selectedAccount.value = instrument
                viewModel.socketClient.reportEvent(
                    "SubscribeLevel2",
                    MiscUtils.GsonInstance.toJson(Level2Request(it.getInstrumentId()))
                )
                // The previous call's RxBus subscription is removed first. This one remains active
                // until compositeDisposable is cleared or the next call replaces it.
                level2Disposable?.let { viewModel.compositeDisposable.remove(it) }
                // Mapping runs on the io scheduler and results are observed on the main thread.
                // The subscription is also added to compositeDisposable, so clearing that
                // composite ends the listener.
                level2Disposable = RxBus.listen(InstrumentEvent::class.java)
                    .map(InstrumentEventMapper::map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
                    .addTo(viewModel.compositeDisposable)
            }
    }

    /**
     * level2Disposable sits in the companion object, so it is shared by every instance, and a call
     * through any instance replaces the listener registered by any other.
     */
    private companion object {
        @Volatile
        private var level2Disposable: Disposable? = null
    }
}
