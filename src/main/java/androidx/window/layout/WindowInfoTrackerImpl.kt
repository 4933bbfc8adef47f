/*
 * Exposes window layout updates for an activity as a cold Flow: each collection creates its own
 * channel and callback, passes the callback to c.b, and re-emits what arrives on the channel until
 * collection stops.
 */
package androidx.window.layout

import android.app.Activity
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WindowInfoTrackerImpl(
    val c: s
) : WindowInfoTracker {
    val b: a0_2 = b0.b

    override fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo> {
        return flow {
            // With capacity 10 and DROP_OLDEST, a full buffer discards the oldest pending info
            // instead of suspending the sender.
            val channel = Channel<WindowLayoutInfo>(
                10,
                BufferOverflow.DROP_OLDEST
            )
            val callback = v_2(channel)
            c.b(activity, callback)
            try {
                for (t in channel) {
                    emit(t)
                }
            } finally {
                // The finally block hands the same callback to c.a whether emission ends normally,
                // throws, or is cancelled.
                c.a(callback)
            }
        }
    }
}
