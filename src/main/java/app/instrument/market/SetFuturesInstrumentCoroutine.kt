/*
 * Switches the selected futures instrument. If one is already set, an UNSUBSCRIBE message for its
 * streams goes out over the futures socket first. Then the new instrument is saved as JSON, marked
 * as selected and emitted. The collector publishes it to spotInstrumentLiveData, subscribes to its
 * symbol and asks the view model to subscribe to updates. An exception raised before the emit is
 * logged, and those collector steps are skipped.
 */
package app.instrument.market

import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.data.websocket.ClientWebSocketFutures
import app.model2.InstrumentBinance
import app.events2.AppEventsUtility
import utils.MiscUtils
import model.stream.FuturesStream
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest

class SetFuturesInstrumentCoroutine(
    private val viewModel: InstrumentViewModel,
    private val instrument: InstrumentBinance
) {

        suspend fun invoke() {
            return channelFlow {
                val currentInstrument = viewModel.spotInstrumentLiveData.value;
                if (currentInstrument != null) {
                    // Drop the streams of the previous futures instrument before switching
                    val ws = ClientWebSocketFutures
                    val symbol = currentInstrument.getSymbol()
                    // A new sequence value is drawn from preferences for every unsubscribe
                    // message.
                    val sequence = SharedPrefUtil.nextBinanceSequence()
                    val streams = ws.buildStreams(symbol)
                    val stream = FuturesStream("UNSUBSCRIBE", streams, sequence)
                    val json = MiscUtils.GsonInstance.toJson(stream)
                    val subscribed = ws.sendMessage(json)
                    // A return of -1 is taken as a failed send, and subscribedStreams then keeps
                    // those stream names.
                    if (subscribed != -1L) {
                        ClientWebSocketFutures.subscribedStreams.removeAll(streams.toSet())
                    }
                }

                SharedPrefUtil.putString("SHARED_CURRENT_INSTRUMENT_FUTURES", MiscUtils.GsonInstance.toJson(instrument))
                viewModel.selectedInstrument = instrument
                send(instrument)
            }

                .catch { e ->
                    AppEventsUtility.logException(e, "setFuturesInstrument")
                }
                .collectLatest {
                    // LiveData's value setter must run on the main thread, and collectLatest runs
                    // in the caller's context, so invoke has to be called from a main-thread
                    // coroutine.
                    viewModel.spotInstrumentLiveData.value = it
                    with(ClientWebSocketFutures) {
                        subscribe(it.getSymbol())
                    }
                    viewModel.subscribeToUpdates()
                }
        }


}
