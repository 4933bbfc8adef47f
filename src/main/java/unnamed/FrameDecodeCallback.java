/*
 * When called with an analysis result, passes it to the stored listener together with the number
 * of milliseconds elapsed since startTime, then returns Unit.
 */
package unnamed;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Lambda: decode callback handler, reports the result with the elapsed time
public final class FrameDecodeCallback extends Lambda implements Function1 {
    public final BaseImageAnalyzer.AnalysisListener<Object> callback;
    public final long startTime;
    public final SelectAddressFragment frame;
    public final Bitmap bitmap;

    public FrameDecodeCallback(long startTime, BaseImageAnalyzer.AnalysisListener callback, SelectAddressFragment frame, Bitmap bitmap) {
        super(1);
        this.startTime = startTime;
        this.callback = callback;
        this.frame = frame;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(Object result) {
        // startTime must also come from System.currentTimeMillis. For example, a start of 1000 and
        // a call at 1250 reports 250 ms.
        long elapsed = System.currentTimeMillis() - this.startTime;
        this.callback.onResult(result, elapsed);
        return Unit.INSTANCE;
    }
}
