/*
 * Stand-in for a chat SDK's view state (shrunk package db; the SDK is not served by a registry and
 * is not identified). Only what the project calls: the Content state a ChatFragment shows.
 */
package db;

public abstract class ChatViewState {
    /** The chat's content: a title and the lines of the conversation. */
    public static final class Content extends ChatViewState {
        public final String title;
        public final java.util.List<String> lines;

        public Content(String title, java.util.List<String> lines) {
            this.title = title;
            this.lines = lines;
        }
    }
}
