/*
 * Google Play Services success listener that passes the task result unchanged to the stored Kotlin
 * function. The result's type is not checked here, so the function must accept whatever the task
 * produces.
 */
package app.ui.listeners;

import com.obderen.android.ui.CheckQrFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;

public final class FunctionResultCallback implements OnSuccessListener {
    public final Function1 function;

    public FunctionResultCallback(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void onSuccess(Object object) {
        Function1 function1 = this.function;
        CheckQrFragment.Companion companion = CheckQrFragment.Companion;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(object);
    }
}
