package app.flow.internal

import app.flow.ExceptionCatchingCollector
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Collects this flow into [collector] and returns the exception the upstream failed with, or null
 * when it completed; an exception thrown by the collector itself (downstream) or a cancellation is
 * rethrown, not returned.
 */
suspend fun <T> Flow<T>.catchImpl(collector: FlowCollector<T>): Throwable? {
    val fromDownstream = Ref.ObjectRef<Throwable?>()
    try {
        collect(ExceptionCatchingCollector(collector, fromDownstream))
    } catch (e: Throwable) {
        if (e === fromDownstream.element || e is CancellationException) throw e
        return e
    }
    return null
}
