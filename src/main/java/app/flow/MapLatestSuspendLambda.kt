/*
 * Runs the suspending transform on one value and emits its result to the receiving collector.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.mapLatest(value: Any?, transform: suspend (Any?) -> Any?) {
    emit(transform(value))
}
