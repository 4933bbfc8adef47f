/*
 * Failure handler for a BaseImageAnalyzer task: it forwards the exception to the listener's
 * onError, then clears the analyzer's running flag.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

public final class TimedFailureListener implements OnFailureListener {
    public final long startTime;
    public final BaseImageAnalyzer.AnalysisListener listener;
    public final BaseImageAnalyzer analyzer;

    public TimedFailureListener(long startTime, BaseImageAnalyzer.AnalysisListener listener, BaseImageAnalyzer analyzer) {
        this.startTime = startTime;
        this.listener = listener;
        this.analyzer = analyzer;
    }

    @Override
    public final void onFailure(Exception e) {
        System.currentTimeMillis();
        this.listener.onError(e);
        // Cleared only after onError returns, so the listener still sees the flag's earlier value
        // while it handles the error.
        this.analyzer.running.set(false);
    }
}
