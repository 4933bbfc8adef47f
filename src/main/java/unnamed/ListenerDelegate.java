/*
 * Adapts a task success callback to one of two targets, chosen by kind.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListenerDelegate implements OnSuccessListener {
    public final int kind;
    public final Object target;

    public ListenerDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Kind 0 treats target as a Kotlin Function1 and passes it the result; any other kind
        // hands the result to the target's b method. A target of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                Function1 function1 = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                ((ge.j_2) this.target).b(obj);
                return;
        }
    }
}
