// Stand-in for Datadog's com.datadog.android.DatadogEventListener (dd-sdk-android, not found on
// Maven Central). Its Factory is set as each OkHttpClient's event listener factory; with no SDK to
// report timings to, the listener records nothing.
package com.datadog.android;

import okhttp3.Call;
import okhttp3.EventListener;

public class DatadogEventListener extends EventListener {

    public static class Factory implements EventListener.Factory {
        @Override
        public EventListener create(Call call) {
            return new DatadogEventListener();
        }
    }
}
