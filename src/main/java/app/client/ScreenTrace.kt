package app.client

import android.app.Activity
import androidx.core.app.FrameMetricsAggregator
import com.google.firebase.perf.metrics.Trace

/**
 * The frame counts of one screen, recorded as the trace "_st_<name>" while a fragment with this
 * tag is shown (BaseActivity's fragment callbacks fill it).
 */
class ScreenTrace(val activity: Activity, val name: String) {

    /** Frame metrics need a hardware-accelerated window. */
    val isScreenTraceSupported: Boolean =
        activity.window?.attributes?.flags?.and(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0

    val frameMetricsAggregator: FrameMetricsAggregator? =
        if (isScreenTraceSupported) FrameMetricsAggregator() else null

    var perfScreenTrace: Trace? = null
}
