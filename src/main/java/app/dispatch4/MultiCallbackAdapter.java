/*
 * Implements several unrelated callback interfaces in one class; each method casts target to the
 * object its own caller expects, and only reply looks at kind. One path walks a cursor and reports
 * each row to an owner. Another unpacks a Flutter key-event reply from JSON. Another handles
 * pull-to-refresh for the wallet menu. Two are task continuations. One handles an activity result
 * by clicking the login button. The last forwards two ids and answers with a result or error map.
 * Where the instance is registered decides which method runs, so target must match that
 * registration.
 */
package app.dispatch4;

import android.database.Cursor;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.events.AppEventHelper;
import analytics.EventType;

import com.obderen.android.MainActivity;
import com.obderen.android.core.data.SharedPrefs;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.transfer.MenuFragment;
import com.obderen.android.databinding.FragmentLoginSignupBinding;
import app.ui.binding.RefreshListBinding;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiCallbackAdapter implements ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener, Continuation, SuccessContinuation, BasicMessageChannel.Reply, BasicMessageChannel.MessageHandler, zb.r_2.a_2 {
    public final int kind;
    public final Object target;

    public MultiCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a(Object o1) {
        zb.r_2 owner = (zb.r_2) target;
        Cursor cursor = (Cursor) o1;
        ob.b_2 format = zb.r_2.f;
        // This check runs before the cursor is touched, so a null target fails without consuming
        // any rows.
        Objects.requireNonNull(owner);
        // Walks forward from the cursor's current position. For rows (3, "a") and (5, "b"), it
        // calls owner.l(3, MESSAGE_TOO_OLD, "a") and then owner.l(5, MESSAGE_TOO_OLD, "b"). An
        // empty cursor makes no call, and the method always returns null.
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String label = cursor.getString(1);
            owner.l(i, vb.c_2.a_2.MESSAGE_TOO_OLD, label);
        }
        return null;
    }

    @Override
    public final void reply(Object object) {
        switch (kind) {
            case 7:
                xo.c_2.a_2 owner = (xo.c_2.a_2) target;
                boolean handled = false;
                // A null message, or one without a boolean handled, leaves handled false; JSON
                // errors are logged, not thrown. The flag then goes to the target of the adapter
                // held here, so kind 7 needs a nested MultiCallbackAdapter.
                if (object != null) {
                    try {
                        handled = ((JSONObject) object).getBoolean("handled");
                    } catch (JSONException e) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
                    }
                }
                ((io.flutter.embedding.android.f_2.b_2.a_2) ((io.flutter.embedding.android.f_2.c_2.a_2) ((MultiCallbackAdapter) owner).target)).a(handled);
                break;
            // Every kind other than 7 ignores the reply and calls target's b with null.
            default:
                ((sp.k_2.x_2.a_2) target).b(null);
                break;
        }
    }

    @Override
    public final void onRefresh() {
        MenuFragment fragment = (MenuFragment) target;
        int flags = MenuFragment.FLAGS;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RefreshListBinding refreshListBinding = fragment.binding;
        SwipeRefreshLayout refreshLayout = null;
        // An unset binding throws here, so the spinner line below only runs with a bound layout.
        if (refreshListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            refreshLayout = refreshListBinding.refreshLayout;
        }
        // The spinner stops and the pending flag clears before the reload is requested, not when
        // it finishes.
        refreshLayout.setRefreshing(false);
        SharedPrefs.INSTANCE.setWalletRefreshPending(false);
        AppEventHelper.logFragmentEvent(fragment, EventType.TAP, "Refresh Wallet Overview");
        MainActivity mainActivity = fragment.mainActivity;
        // Without an attached activity, the spinner and flag are still reset, but no reload
        // happens.
        if (mainActivity != null) {
            mainActivity.refreshAllAssets();
        }
    }

    /**
     * Ignores the completed value and returns an already completed task holding target, so the
     * chain continues with that fixed value.
     */
    @Override
    public final Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
        li.d_2 completed = (li.d_2) obj;
        int[] intervals = com.google.firebase.remoteconfig.internal.a_2.j;
        return Tasks.forResult(response);
    }

    /**
     * Continuation.then runs whether the task succeeded or failed, so the latch is counted down on
     * either outcome. A waiting thread is released once the count reaches zero.
     */
    @Override
    public final Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) target;
        ExecutorService executor = tg.i0_2.a;
        countDownLatch.countDown();
        return null;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        LoginSignupFragment fragment = (LoginSignupFragment) target;
        ActivityResult result = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // -1 is Activity.RESULT_OK; a cancel (0) or any other code does nothing.
        if (result.getResultCode() == -1) {
            FragmentLoginSignupBinding loginSignupBinding = fragment.binding;
            if (loginSignupBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ((AppCompatButton) loginSignupBinding.btnLogin).performClick();
        }
    }

    /**
     * Expects a list whose first two items are numbers. Both become longs and go to owner.a, and
     * the reply map then holds result as null.
     */
    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        sp.k_2.p_2 owner = (sp.k_2.p_2) target;
        HashMap map = new HashMap();
        try {
            ArrayList list = (ArrayList) obj;
            Number number = (Number) list.get(0);
            // A null id is turned into a NullPointerException naming the argument, so it lands in
            // the error branch.
            if (number != null) {
                Number number2 = (Number) list.get(1);
                if (number2 != null) {
                    Long instanceId = number.longValue();
                    Long webViewClientInstanceId = number2.longValue();
                    ((sp.i0_2) owner).a(instanceId, webViewClientInstanceId);
                    map.put("result", null);
                } else {
                    throw new NullPointerException("webViewClientInstanceIdArg unexpectedly null.");
                }
            } else {
                throw new NullPointerException("instanceIdArg unexpectedly null.");
            }
        } catch (Error | RuntimeException e) {
            map.put("error", sp.k_2.a(e));
        }
        reply.reply(map);
    }
}
