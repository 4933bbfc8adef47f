package app.flow

import app.flow.internal.catchImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatchingFlow(
    private val upstream: Flow<Any?>,
    private val handler: suspend FlowCollector<Any?>.(Throwable) -> Unit,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // catchImpl returns the upstream failure, or null when the upstream completed normally
        val error = upstream.catchImpl(collector)
        if (error != null) {
            // The handler runs with the same collector as receiver, so it can emit fallback values
            // after an upstream failure.
            collector.handler(error)
        }
    }
}
