/*
 * Owns one WebSocket connection and splits it into an inbound path and an outbound path. The
 * constructor builds the stream from SocketEvent.connect, retries it after a delay, shares it, and
 * subscribes twice. Message events are unwrapped and handed to MessageHandler, and each Open event
 * starts sending queued strings through that socket. send only adds a JSON frame to the messages
 * subject, so callers can queue requests before or between connections. pollSubscription is
 * written by MessageHandler, not here.
 */
package app.client;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.ReplaySubject;
import io.reactivex.rxjava3.internal.functions.Functions;

import com.obderen.android.core.data.SharedPrefUtil;

import okhttp3.Request;

import java.util.Objects;

public final class SocketClient {
    public Disposable pollSubscription;
    public Observable<SocketEvent> stream;
    public ReplaySubject<String> messages;
    public Disposable connection;
    public Disposable orderConnection;

    public SocketClient() {
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        // A stored "server" preference wins; only when it is absent does the flag choose between
        // the two built-in gateway addresses.
        String serverUrl = SharedPrefUtil.getStringOrDefault("server",
                kotlin.jvm.internal.Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), Boolean.TRUE) ? "wss://mock-api.example/wsgateway/"
                : "wss://api.example/WSGateway/");
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
        okhttp3.OkHttpClient client = clientBuilder.addInterceptor(app.network2.ServerSetting.INSTANCE).build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(serverUrl);
        Request request = requestBuilder.build();
        Observable<SocketEvent> withDispose = SocketEvent.connect(client, request);
        RetryDelay retryDelay = RetryDelay.INSTANCE;
        // An error from the connect observable resubscribes after RetryDelay's pause instead of
        // reaching subscribers.
        Observable<SocketEvent> retrying = withDispose.retryWhen(errors -> (Observable<?>) retryDelay.invoke(errors));
        io.reactivex.rxjava3.functions.Consumer<Object> emptyConsumer = Functions.emptyConsumer();
        // One shared connection for every subscriber
        stream = retrying.replay(1).refCount();
        // An unbounded ReplaySubject: every subscriber, including each new Open's inner
        // subscription, receives all strings ever queued.
        messages = ReplaySubject.create();
        // Only SocketEvent.Message events reach PayloadSelector and MessageHandler; stream errors go to
        // ErrorNotifier.
        Observable<SocketEvent.Message> messageEvents = stream.ofType(SocketEvent.Message.class);
        PayloadSelector payloadSelector = PayloadSelector.INSTANCE;
        Observable<String> payloads = messageEvents.map(event -> (String) payloadSelector.invoke(event));
        MessageHandler messageHandler = new MessageHandler(this);
        ErrorNotifier errorNotifier = ErrorNotifier.INSTANCE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorNotifier, "onError");
        io.reactivex.rxjava3.functions.Consumer<String> onNextConsumer = messageHandler::invoke;
        io.reactivex.rxjava3.functions.Consumer<Throwable> onErrorConsumer = errorNotifier::invoke;
        io.reactivex.rxjava3.functions.Action emptyAction = Functions.EMPTY_ACTION;
        connection = payloads.subscribe(onNextConsumer, onErrorConsumer, emptyAction);
        Observable<SocketEvent.Open> openEvents = stream.ofType(SocketEvent.Open.class);
        // Once the socket is open, every queued outgoing message is sent through it
        final class SendOnOpen extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object o) {
                SocketEvent.Open openEvent = (SocketEvent.Open) o;
                ReplaySubject<String> messages = SocketClient.this.messages;
                StringEmitter emitter = new StringEmitter(openEvent);
                io.reactivex.rxjava3.functions.Consumer<String> consumer = emitter::invoke;
                Objects.requireNonNull(messages);
                return messages.doOnNext(consumer);
            }

            public SendOnOpen() {
                super(1);
            }
        }
        SendOnOpen sendOnOpen = new SendOnOpen();
        // switchMap drops the previous socket's inner subscription when a new Open arrives, so
        // queued frames go only through the newest socket. Errors here go to RxJava's
        // missing-handler path.
        orderConnection = openEvents.switchMap(event -> (Observable<String>) sendOnOpen.invoke(event)).subscribe(emptyConsumer, Functions.ON_ERROR_MISSING, emptyAction);
    }

    /**
     * Queues one AlphaPoint request frame (m 0, the next public sequence as i, the label as n, the
     * JSON payload as o); it goes out once the socket is open.
     */
    public final void send(String label, String payload) {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("m", 0);
        json.addProperty("i", SharedPrefUtil.nextPubSequence());
        json.addProperty("n", label);
        // The payload is added as a JSON string property, so it is escaped inside the frame rather
        // than nested as an object.
        json.addProperty("o", payload);
        // Before any Open this is only buffered; it is written once a socket opens.
        messages.onNext(json.toString());
    }
}
