// Stand-in for the face-scanning KYC plugin's (t2p_kyc_plugin) host activity, which no registry
// serves: the activity the plugin's handlers report to over its Flutter data channel.
package com.fenrilia.t2p_kyc_plugin;

import android.app.Activity;

import io.flutter.plugin.common.MethodChannel;

public class T2pKycPluginActivity extends Activity {
    public static final String DATA_CHANNEL = "t2p_kyc_plugin/data";

    public final MethodChannel flutterDataChannel = new MethodChannel(DATA_CHANNEL);
}
