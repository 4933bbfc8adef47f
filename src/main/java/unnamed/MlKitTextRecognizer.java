/*
 * Text-recognition analyzer built on ML Kit. The constructor assembles a TextRecognizerImpl from a
 * shared options object and a factory resolved by class, and detectText passes each image to it
 * and returns the pending task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.internal.TextRecognizerImpl;

import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import td.if__2;
import td.nf_2;

public final class MlKitTextRecognizer extends BaseImageAnalyzer<Text> {
    public final TextRecognizerImpl recognizer;

    public MlKitTextRecognizer() {
        oj.a_2 options = oj.a_2.c;
        // The factory comes from cj.h_2.c() by class; its a member builds the task from the
        // options, and its b member supplies the fallback executor.
        nj.k_2 factory = cj.h_2.c().a(nj.k_2.class);
        // Makes a missing factory fail here with NullPointerException rather than later inside the
        // recognizer.
        Objects.requireNonNull(factory);
        nj.c_2 task = (nj.c_2) factory.a.b(options);
        cj.d_2 executorSelector = factory.b;
        Executor customExecutor = options.b;
        Objects.requireNonNull(executorSelector);
        // falls back to the default executor when the options carry none
        Executor executor = customExecutor == null ? (Executor) executorSelector.a.get() : customExecutor;
        if__2 logger = nf_2.K(options.b());
        this.recognizer = new TextRecognizerImpl(task, executor, logger, options);
    }

    @Override
    public final Task<Text> detectText(InputImage image) {
        Task<Text> iVarL = this.recognizer.process(image);
        // Enforces the Kotlin non-null contract on the returned task; the message names the
        // checked expression.
        Intrinsics.checkNotNullExpressionValue(iVarL, "detector.process(image)");
        return iVarL;
    }
}
