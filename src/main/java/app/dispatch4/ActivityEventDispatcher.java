/*
 * Turns a Kotlin Function1 into an RxJava Consumer whose accept chooses a route by a kind set at
 * construction. Kinds 0 and 1 hand the function and item to static BaseActivity helpers, kinds 2
 * through 6 to five static MainActivity dispatchEvent helpers, and kind 7 to a PublicActivity
 * helper. Every remaining kind, including any value outside 0 to 28, null-checks the function and
 * invokes it with the item itself. Since neither field can change, each instance routes all of its
 * items the same way.
 */
package app.dispatch4;

import com.obderen.android.BaseActivity;
import com.obderen.android.MainActivity;
import com.obderen.android.PublicActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * accept runs once for each item emitted to the subscription that holds this consumer.
 */
public final class ActivityEventDispatcher implements io.reactivex.rxjava3.functions.Consumer {
    /**
     * Values 0 to 7 pick a static helper; any other int leads to a direct call of action.
     */
    public final int kind;
    /**
     * Stored as given. The direct-call branches are where a null value is caught, when the first
     * item is accepted rather than when the object is built.
     */
    public final Function1 action;

    /**
     * No range check is made, so a kind such as 99 is legal and behaves like the default branch.
     */
    public ActivityEventDispatcher(Function1 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        // Example: kind 5 calls MainActivity.dispatchEventFourth(action, obj), and kind 20 or kind
        // -1 ends in action.invoke(obj).
        switch (this.kind) {
            case 0:
                // Both the function and the item go to BaseActivity, which owns whatever is done
                // with them.
                BaseActivity.callPingLevel1Consumer9(this.action, obj);
                return;
            case 1:
                // Kind 1 uses a different BaseActivity helper from kind 0; the two are not
                // interchangeable.
                BaseActivity.callOnCreateConsumer3(this.action, obj);
                return;
            case 2:
                // Kinds 2 to 6 call the five dispatchEvent helpers in order, first through fifth.
                MainActivity.dispatchEventFirst(this.action, obj);
                return;
            case 3:
                MainActivity.dispatchEventSecond(this.action, obj);
                return;
            case 4:
                MainActivity.dispatchEventThird(this.action, obj);
                return;
            case 5:
                MainActivity.dispatchEventFourth(this.action, obj);
                return;
            case 6:
                MainActivity.dispatchEventFifth(this.action, obj);
                return;
            case 7:
                // Kind 7 alone forwards to PublicActivity.
                PublicActivity.invokeFetchDataStepFour(this.action, obj);
                return;
            // Kinds 8 through 28 all repeat this same null check and call, so they are
            // indistinguishable from the default branch.
            case 8:
                Function1 function1 = this.action;
                // Fails with an exception that names the parameter when action is null, before any
                // call is attempted.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // The return value is discarded because Consumer.accept is void; exceptions from
                // the function reach RxJava unchanged.
                function1.invoke(obj);
                return;
            case 9:
                Function1 function12 = this.action;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 10:
                Function1 function13 = this.action;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 11:
                Function1 function14 = this.action;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            case 12:
                Function1 function15 = this.action;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            case 13:
                Function1 function16 = this.action;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
            case 14:
                Function1 function17 = this.action;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                function17.invoke(obj);
                return;
            case 15:
                Function1 function18 = this.action;
                Intrinsics.checkNotNullParameter(function18, "$tmp0");
                function18.invoke(obj);
                return;
            case 16:
                Function1 function19 = this.action;
                Intrinsics.checkNotNullParameter(function19, "$tmp0");
                function19.invoke(obj);
                return;
            case 17:
                Function1 function110 = this.action;
                Intrinsics.checkNotNullParameter(function110, "$tmp0");
                function110.invoke(obj);
                return;
            case 18:
                Function1 function111 = this.action;
                Intrinsics.checkNotNullParameter(function111, "$tmp0");
                function111.invoke(obj);
                return;
            case 19:
                Function1 function112 = this.action;
                Intrinsics.checkNotNullParameter(function112, "$tmp0");
                function112.invoke(obj);
                return;
            case 20:
                Function1 function113 = this.action;
                Intrinsics.checkNotNullParameter(function113, "$tmp0");
                function113.invoke(obj);
                return;
            case 21:
                Function1 function114 = this.action;
                Intrinsics.checkNotNullParameter(function114, "$tmp0");
                function114.invoke(obj);
                return;
            case 22:
                Function1 function115 = this.action;
                Intrinsics.checkNotNullParameter(function115, "$tmp0");
                function115.invoke(obj);
                return;
            case 23:
                Function1 function116 = this.action;
                Intrinsics.checkNotNullParameter(function116, "$tmp0");
                function116.invoke(obj);
                return;
            case 24:
                Function1 function117 = this.action;
                Intrinsics.checkNotNullParameter(function117, "$tmp0");
                function117.invoke(obj);
                return;
            case 25:
                Function1 function118 = this.action;
                Intrinsics.checkNotNullParameter(function118, "$tmp0");
                function118.invoke(obj);
                return;
            case 26:
                Function1 function119 = this.action;
                Intrinsics.checkNotNullParameter(function119, "$tmp0");
                function119.invoke(obj);
                return;
            case 27:
                Function1 function120 = this.action;
                Intrinsics.checkNotNullParameter(function120, "$tmp0");
                function120.invoke(obj);
                return;
            case 28:
                Function1 function121 = this.action;
                Intrinsics.checkNotNullParameter(function121, "$tmp0");
                function121.invoke(obj);
                return;
            // Covers every kind not matched above, with the same direct invocation.
            default:
                Function1 function122 = this.action;
                Intrinsics.checkNotNullParameter(function122, "$tmp0");
                function122.invoke(obj);
                return;
        }
    }
}
