// Written from its one caller (app.dispatch5.TaskRunnable default kind, the shrunk body of
// webview_flutter's JavaScriptChannel.postMessage; that Flutter plugin is on no registry the build
// uses): the plugin's JavaScriptChannel Flutter API, i.e. the messenger it sends on and the
// identifier each channel instance is known by on the Dart side.
package channel;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.IdentityHashMap;
import java.util.Map;

public final class ChannelApi {
    public final BinaryMessenger messenger;
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();

    public ChannelApi(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    /** Records the identifier the Dart side gave this channel instance. */
    public synchronized void addInstance(Object channel, long identifier) {
        identifiers.put(channel, identifier);
    }

    /** The channel's identifier, or null when it was never added. */
    public synchronized Long getIdentifier(Object channel) {
        return identifiers.get(channel);
    }
}
