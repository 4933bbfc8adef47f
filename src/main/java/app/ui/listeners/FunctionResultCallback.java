package app.ui.listeners;

import com.obderen.android.ui.CheckQrFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ge.f_2;

/**
 * Passes the success result unchanged to the wrapped function.
 */
public final class FunctionResultCallback implements f_2 {
    public final l_2 function;

    public FunctionResultCallback(l_2 function1) {
        this.function = function1;
    }

    @Override
    public final void b(Object object) {
        l_2 function1 = this.function;
        CheckQrFragment.Companion companion = CheckQrFragment.Companion;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(object);
    }
}
