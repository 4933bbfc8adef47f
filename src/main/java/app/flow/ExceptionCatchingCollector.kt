package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ExceptionCatchingCollector<T>(
    private val collector: FlowCollector<T>,
    private val error: Ref.ObjectRef<Throwable?>,
) : FlowCollector<T> {

    // Remembers a failure thrown by the downstream collector before rethrowing it
    override suspend fun emit(value: T) {
        try {
            collector.emit(value)
        } catch (e: Throwable) {
            // Stored in the shared ref so its holder can tell this was a downstream failure; then
            // rethrown unchanged.
            error.element = e
            throw e
        }
    }
}
