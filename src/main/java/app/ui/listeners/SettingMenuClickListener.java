package app.ui.listeners;

import android.view.View;

import com.obderen.android.BaseActivity;
import com.obderen.android.MainActivity;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.LanguageFragment;
import com.obderen.android.ui.SettingFragment;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import app.analytics.Analytics;
import app.analytics.EventType;
import app.network.SocketClient;
import app.websocket.UserDataSocket;

public final class SettingMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingFragment fragment;

    // Kind 0 opens the language screen, any other kind shows the socket state.
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    BaseFragment settingFragment = fragment;
                    int flags = SettingFragment.flags;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                    Analytics.instance.track(EventType.TAP, "Tapped Language in Side Menu", tt.s.a);
                    BaseActivity activity = settingFragment.mainActivity;
                    if (activity != null) {
                        activity.replaceFragment(new LanguageFragment(), "LanguageFragment");
                    }
                    return;
                }
            default:
                {
                    BaseFragment settingFragment = fragment;
                    int flags = SettingFragment.flags;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                    SocketClient socket = UserDataSocket.socket;
                    String socketInfo = "UWS isOpen:" + (socket != null && socket.isOpen()) + " isConnecting:"
                            + UserDataSocket.isConnecting + "\nListen Key:" + UserDataSocket.listenKey;
                    MainActivity activity = settingFragment.mainActivity;
                    if (activity != null) {
                        ActivityExtensionsKt.showMessage(activity, socketInfo);
                    }
                    return;
                }
        }
    }

    public SettingMenuClickListener(SettingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

}
