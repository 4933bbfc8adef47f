// Written from its one caller (app.dispatch5.TaskRunnable default kind): the reply
// webview_flutter's JavaScriptChannel.postMessage passes, which ignores the answer.
package sdk;

import io.flutter.plugin.common.BasicMessageChannel;

public final class DefaultReply implements BasicMessageChannel.Reply<Object> {
    public static final DefaultReply INSTANCE = new DefaultReply();

    @Override
    public void reply(Object reply) {
    }
}
