/*
 * One click listener type for two settings menu entries, chosen by the kind passed after the
 * fragment at construction. Both branches act through the fragment's host activity, and their
 * visible step is skipped when that activity is null. The second entry shows a snapshot of the
 * user data socket's static state as a message.
 */
package app.ui.listeners;

import android.view.View;

import com.obderen.android.BaseActivity;
import com.obderen.android.MainActivity;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.LanguageFragment;
import com.obderen.android.ui.SettingFragment;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import analytics.Analytics;
import analytics.EventType;
import com.neovisionaries.ws.client.WebSocket;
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
                    int flags = SettingFragment.DEFAULT_FLAG;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                    // A TAP analytics event with an empty attribute map is logged before
                    // navigating, even when there is no activity to navigate with.
                    Analytics.logEvent(EventType.TAP, "Tapped Language in Side Menu", kotlin.collections.MapsKt.emptyMap());
                    BaseActivity activity = settingFragment.mainActivity;
                    if (activity != null) {
                        // The language screen replaces the current fragment under the tag
                        // "LanguageFragment".
                        activity.replaceFragment(new LanguageFragment(), "LanguageFragment");
                    }
                    return;
                }
            default:
                {
                    BaseFragment settingFragment = fragment;
                    int flags = SettingFragment.DEFAULT_FLAG;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                    // The socket state is read at click time. isOpen reports false when no socket
                    // exists.
                    WebSocket socket = UserDataSocket.socket;
                    // The text has two lines: the first holds the open flag and the connected
                    // flag, the second the listen key as stored, e.g. "UWS isOpen:true
                    // isConnecting:true".
                    String socketInfo = "UWS isOpen:" + (socket != null && socket.isOpen()) + " isConnecting:"
                            + UserDataSocket.connected + "\nListen Key:" + UserDataSocket.listenKey;
                    MainActivity activity = settingFragment.mainActivity;
                    if (activity != null) {
                        ActivityExtensionsKt.showMessage(activity, socketInfo);
                    }
                    return;
                }
        }
    }

    /**
     * Arguments come in the order fragment then kind; kind 0 selects the language entry.
     */
    public SettingMenuClickListener(SettingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

}
