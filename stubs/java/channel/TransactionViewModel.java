// Written from its one caller (app.dispatch5.TaskRunnable default kind): webview_flutter's
// JavaScriptChannel (a Flutter plugin on no registry the build uses), which holds the Flutter API
// its posted messages go through.
package channel;

public final class TransactionViewModel {
    public final ChannelApi api;

    public TransactionViewModel(ChannelApi api) {
        this.api = api;
    }
}
