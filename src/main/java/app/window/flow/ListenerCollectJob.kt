/*
 * Collects the flow, passing each emitted value to the consumer until the flow completes.
 */
package app.window.flow

import androidx.core.util.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun <T> CoroutineScope.collectListener(flow: Flow<T>, consumer: Consumer<T>) {
    flow.collect { value -> consumer.accept(value) }
}
