/*
 * Cancellation handler for a BaseImageAnalyzer task: it reports onComplete to the listener, then
 * clears the analyzer's running flag.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

public final class TimedCompleteListener implements OnCanceledListener {
    public final long startTime;
    public final BaseImageAnalyzer.AnalysisListener listener;
    public final BaseImageAnalyzer analyzer;

    public TimedCompleteListener(long startTime, BaseImageAnalyzer.AnalysisListener listener, BaseImageAnalyzer analyzer) {
        this.startTime = startTime;
        this.listener = listener;
        this.analyzer = analyzer;
    }

    @Override
    public final void onCanceled() {
        System.currentTimeMillis();
        // Cancellation is reported as onComplete, not onError; the completion listener also fires
        // afterwards, without calling onSuccess.
        this.listener.onComplete();
        this.analyzer.running.set(false);
    }
}
