/*
 * Base class for analyzers that run one asynchronous detection over a frame and report how it
 * ends. A subclass supplies detectText, and analyze starts that task and attaches the outcome
 * handlers. Each handler holds this analyzer so it can reset the shared running flag.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseImageAnalyzer<T> {
    /**
     * Shared with the outcome handlers, which set it back to false when a task ends; being atomic,
     * any thread may read it.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);

    public final void analyze(InputImage image, FrameContext frame, Bitmap bitmap, AnalysisListener listener) {
        try {
            // Taken before detectText, so the elapsed time the handlers see includes starting the
            // task.
            long startTime = System.currentTimeMillis();
            Task<T> task = detectText(image);
            TimedResultHandler resultHandler = new TimedResultHandler(startTime, listener, frame, bitmap);
            // Results go to TimedResultHandler. Failure, cancellation and completion each report
            // to the listener (completion only after a success) and clear running.
            task.addOnSuccessListener(new ListenerDelegate(resultHandler, 0))
                    .addOnFailureListener(new TimedFailureListener(startTime, listener, this))
                    .addOnCanceledListener(new TimedCompleteListener(startTime, listener, this))
                    .addOnCompleteListener(new TimedSuccessListener(startTime, listener, this));
        } catch (Throwable e) {
            // A checked exception from detectText passes up unwrapped, so analyze needs no throws
            // clause; in that case no handler is attached.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Returns the pending detection task for the image; its declared exception is rethrown by
     * analyze.
     */
    public abstract Task<T> detectText(InputImage image) throws uh.a_2;

    // rethrows a checked exception without declaring or wrapping it
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws E {
        throw (E) thrown;
    }

    /**
     * The outcome handlers call onError on failure, onComplete on cancellation and onSuccess on a
     * successful completion.
     */
    public interface AnalysisListener<T> {
        void onSuccess();

        void onComplete();

        void onError(Exception e);

        void onResult(Object result, long time);
    }
}
