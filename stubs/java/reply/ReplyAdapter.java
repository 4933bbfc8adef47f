// Written from its one caller (app.dispatch5.TaskRunnable default kind): the channel reply of a
// pigeon-generated Flutter API call (app.dispatch4.MultiCallbackAdapter.reply's default kind is the
// same lambda); whatever comes back, the caller's reply is completed with null.
package reply;

import io.flutter.plugin.common.BasicMessageChannel;

public final class ReplyAdapter implements BasicMessageChannel.Reply<Object> {
    public final BasicMessageChannel.Reply<Object> target;
    public final int kind;

    public ReplyAdapter(BasicMessageChannel.Reply<Object> target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        target.reply(null);
    }
}
