package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Registered as a completion listener, so it fires after success, failure and cancellation alike.
 * onSuccess is called only when the task succeeded.
 */
public final class TimedSuccessListener implements OnCompleteListener {
    public final long startTime;
    public final BaseImageAnalyzer.AnalysisListener listener;
    public final BaseImageAnalyzer analyzer;

    public TimedSuccessListener(long startTime, BaseImageAnalyzer.AnalysisListener listener, BaseImageAnalyzer analyzer) {
        this.startTime = startTime;
        this.listener = listener;
        this.analyzer = analyzer;
    }

    @Override
    public final void onComplete(Task task) {
        System.currentTimeMillis();
        if (task.isSuccessful()) this.listener.onSuccess();
        this.analyzer.running.set(false);
    }
}
