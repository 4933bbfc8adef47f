/*
 * Implements several callback interfaces in one class whose instances pair a target with an
 * integer kind. Some entry points ignore kind and cast the target to one fixed type, while h, run
 * and b switch on kind to pick it, so a caller must build the instance with a target that suits
 * the interface it will be invoked through. The handlers reached through h unpack an ArrayList of
 * arguments, perform one action and reply with a map holding either "result" or "error". The
 * remaining methods reapply the locale and log a tap, walk cursor rows, deliver an activity result
 * or clear loading indicators.
 */
package app.dispatch4;

import android.app.Activity;
import android.database.Cursor;
import android.webkit.CookieManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import addresses.AddressListViewModel;
import analytics.AnalyticsManager;
import analytics.EventType;

import com.obderen.android.BaseActivity;
import com.obderen.android.MainActivity;
import com.obderen.android.utils.GeneralHelper;
import com.britefen.ymchat.BotCloseEventListener;

import java.util.ArrayList;
import java.util.HashMap;

import app.trade.ui.AmountFragment;

import yo.b_2$b_3$a;

// One callback object for several interfaces; kind selects the behaviour applied to target.
public final class TaggedCallback implements ActivityResultCallback, wr.b_2,
        BotCloseEventListener, ac.b_2.a_2, zb.r_2.a_2, yo.b_2.d_2, yo.b_2.e_2, wr.a_2 {
    /**
     * Chooses between the branches of h, run and b; the other entry points ignore it.
     */
    public final int kind;
    /**
     * Cast to a different type in each entry point, so an instance only works through the
     * interfaces whose cast its target satisfies.
     */
    public final Object target;

    /**
     * Ignores kind and treats the target as the zb.r_2 instance on every call.
     */
    @Override public Object a(Object cursor) {
        return recordDroppedEvents(cursor, (zb.r_2) target);
    }
    /**
     * Ignores kind; the target must be an Activity.
     */
    @Override public void onClosed() {
        closeSupport((Activity) target);
    }
    /**
     * Kinds 5 and 6 pick the cookie and name handlers, and every other kind sets the URL-loading
     * flag; each branch casts the target to the matching API type.
     */
    @Override public void h(Object message, yo.b_2.e_2 reply) {
        switch (kind) {
            case 5: setCookie(message, (sp.k_2.a_2) target, reply); break;
            case 6: lookUpName(message, (sp.k_2.g_2) target, reply); break;
            default: setShouldOverrideUrlLoading(message, (sp.k_2.z_2) target, reply); break;
        }
    }
    private void closeSupport(Activity activity) {
        GeneralHelper helper = GeneralHelper.instance;
        // The BaseActivity cast sits inside the try, so a target of another Activity type fails
        // with a caught ClassCastException and the close is still logged.
        try {
            helper.applyLocale((BaseActivity) activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsManager.instance.logEvent(EventType.TAP, "Closed Support", tt.s.a);
    }
    private void setCookie(Object message, sp.k_2.a_2 api, yo.b_2.e_2 reply) {
        HashMap map = new HashMap();
        try {
            // The message must be an ArrayList with the URL at index 0 and the cookie value at
            // index 1. A wrong type, a short list or a null entry throws a RuntimeException that
            // the catch turns into an error entry.
            ArrayList args = (ArrayList) message;
            String url = (String) args.get(0);
            if (url == null) throw new NullPointerException("urlArg unexpectedly null.");
            String value = (String) args.get(1);
            if (value == null) throw new NullPointerException("valueArg unexpectedly null.");
            CookieManager.getInstance().setCookie(url, value);
            map.put("result", null);
        } catch (Error | RuntimeException e) {
            // Catching Error as well as RuntimeException means failures are reported through the
            // reply instead of propagating. The reply is sent once, after the try, in both the
            // success and the error case.
            map.put("error", sp.k_2.a(e));
        }
        ((b_2$b_3$a) reply).b(map);
    }
    private void lookUpName(Object message, sp.k_2.g_2 api, yo.b_2.e_2 reply) {
        HashMap map = new HashMap();
        try {
            // Only index 0 is read; the result of the API's a method for that name is stored under
            // "result".
            String name = (String) ((ArrayList) message).get(0);
            if (name == null) throw new NullPointerException("nameArg unexpectedly null.");
            map.put("result", ((sp.h_2) api).a(name));
        } catch (Error | RuntimeException e) {
            map.put("error", sp.k_2.a(e));
        }
        ((b_2$b_3$a) reply).b(map);
    }
    private Object recordDroppedEvents(Object cursorObject, zb.r_2 eventStore) {
        Cursor cursor = (Cursor) cursorObject;
        // Iterates from the cursor's current position to its end, passing each row's int column 0
        // and string column 1 to l with MAX_RETRIES_REACHED, and always returns null.
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String str = cursor.getString(1);
            eventStore.l(i, vb.c_2.a_2.MAX_RETRIES_REACHED, str);
        }
        return null;
    }
    private void setShouldOverrideUrlLoading(Object message, sp.k_2.z_2 api, yo.b_2.e_2 reply) {
        HashMap map = new HashMap();
        try {
            ArrayList args = (ArrayList) message;
            Number number = (Number) args.get(0);
            if (number == null) throw new NullPointerException("instanceIdArg unexpectedly null.");
            // Any Number is accepted and widened to Long, so an Integer 7 and a Long 7 both become
            // 7L.
            Long instanceId = Long.valueOf(number.longValue());
            Boolean shouldOverrideUrlLoading = (Boolean) args.get(1);
            if (shouldOverrideUrlLoading == null) throw new NullPointerException("shouldOverrideUrlLoadingArg unexpectedly null.");
            // The API is cast again inside the try, so a target of another type is reported as an
            // error entry rather than thrown.
            sp.n0_2 hostApi = (sp.n0_2) api;
            hostApi.a(instanceId, shouldOverrideUrlLoading);
            map.put("result", null);
        } catch (Error | RuntimeException e) {
            map.put("error", sp.k_2.a(e));
        }
        ((b_2$b_3$a) reply).b(map);
    }
    private void deliverActivityResult(ActivityResult result) {
        MainActivity.handleActivityResult((MainActivity) target, result);
    }
    private static Object applyFunction(kotlin.jvm.functions.Function2 function, Object first, Object second) {
        // The function's result must be an Observable; otherwise the cast throws
        // ClassCastException to the caller.
        io.reactivex.rxjava3.core.Observable result = (io.reactivex.rxjava3.core.Observable) function.invoke(first, second);
        return result;
    }
    private void hideLoading(AddressListViewModel viewModel) {
        viewModel.loading.k(Boolean.FALSE);
    }
    private void hideAmountLoading(AmountFragment fragment) {
        fragment.showLoading(false);
    }
    /**
     * Stores the pair unchanged; nothing checks the target's type until a callback fires.
     */
    public TaggedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override public Object f(Object first, Object second) {
        // Ignores kind; the target must be a two-argument function.
        return applyFunction((kotlin.jvm.functions.Function2) target, first, second);
    }
    @Override public Object u() {
        return ((zb.c_2) target).k();
    }
    @Override public void onActivityResult(Object result) {
        // Ignores kind; the result must be an ActivityResult and the target a MainActivity.
        deliverActivityResult((ActivityResult) result);
    }
    @Override public void run() {
        // Kind 0 clears the address list's loading state; every other kind hides the amount
        // fragment's loading indicator.
        switch (kind) {
            case 0: hideLoading((AddressListViewModel) target); break;
            default: hideAmountLoading((AmountFragment) target); break;
        }
    }
    @Override public void b(Object reply) {
        switch (kind) {
            // Kind 7 and every other kind call b with null on two different target types; the
            // incoming reply argument is not passed on.
            case 7: ((sp.k_2.n_2.a_2) target).b(null); break;
            default: ((sp.k_2.x_2.a_2) target).b(null); break;
        }
    }
}
