package app.network;

import app.account.models.SaveUserTradeModeData;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.utils.GeneralHelper;

import ex.a0_2;
import ex.e0_2;
import ex.v_2;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import jx.f_2;

/**
 * Adds token and account-id headers and times each call. Type 0 may use the trade-mode token; any
 * other type always sends the shared token.
 */
public final class AuthInterceptor implements v_2 {
    public static final AuthInterceptor withToken = new AuthInterceptor(0);
    public static final AuthInterceptor withoutToken = new AuthInterceptor(1);
    public final int type;

    public AuthInterceptor(int type) {
        this.type = type;
    }

    @Override
    public final e0_2 a(v_2.a_2 chain) throws IOException {
        f_2 realChain = (f_2) chain;
        if (type == 0) {
            String traceName = "REST-" + realChain.e.a;
            // The start time is stored under "REST-" plus the request URL, and endTrace gets the
            // same name. If the call throws, endTrace is never reached.
            SharedPrefUtil.putLongOrRemove(traceName, System.currentTimeMillis());
            String token;
            // In mock trade mode the trade-mode token is preferred over the shared one.
            if (Intrinsics.areEqual(SharedPrefUtil.getTorveLioState(), Boolean.TRUE)) {
                SaveUserTradeModeData data = SharedPrefs.INSTANCE.getTradeModeData();
                // A missing trade-mode record or a null token in it falls back to the shared
                // token.
                if (data == null || (token = data.getToken()) == null) {
                    token = SharedPrefUtil.getSharedToken();
                }
            } else {
                token = SharedPrefUtil.getSharedToken();
            }
            a0_2.a_2 builder = new a0_2.a_2(realChain.e);
            builder.a("X-BTZ-TOKEN", token);
            builder.a("account-id", String.valueOf(SharedPrefs.INSTANCE.getAccountId()));
            e0_2 response = realChain.b(builder.b());
            GeneralHelper.instance.endTrace(traceName);
            return response;
        }
        String traceName2 = "REST-" + realChain.e.a;
        SharedPrefUtil.putLongOrRemove(traceName2, System.currentTimeMillis());
        a0_2.a_2 builder2 = new a0_2.a_2(realChain.e);
        builder2.a("X-BTZ-TOKEN", SharedPrefUtil.getSharedToken());
        builder2.a("account-id", String.valueOf(SharedPrefs.INSTANCE.getAccountId()));
        e0_2 response2 = realChain.b(builder2.b());
        GeneralHelper.instance.endTrace(traceName2);
        return response2;
    }
}
