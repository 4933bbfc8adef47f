package app.client;

import app.rx.FlatMapFunction;
import app.rx.MapFunction;
import app.util.function.ThrowingConsumer;

import com.obderen.android.core.data.SharedPrefUtil;

import okhttp3.Request;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import js.a_2$a;
import js.a_2$c;

/**
 * Builds the whole socket pipeline in the constructor. Incoming text goes to MessageHandler, and
 * strings queued in messages are sent after an open event.
 */
public final class SocketClient {
    public tr.b_2 pollSubscription;
    public bs.b_2 stream;
    public ms.b_2<String> messages;
    public gs.c_2 connection;
    public gs.c_2 orderConnection;

    public SocketClient() {
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        // The stored "server" value wins over both defaults. The mock URL is the default only when
        // isMockServer is exactly TRUE; null counts as false.
        String serverUrl = SharedPrefUtil.getStringOrDefault("server",
                fu.Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), Boolean.TRUE) ? "wss://mock-api.example/wsgateway/"
                : "wss://api.example/WSGateway/");
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
        okhttp3.OkHttpClient client = clientBuilder.addInterceptor(app.network2.ServerSetting.INSTANCE).build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(serverUrl);
        Request request = requestBuilder.build();
        ib.e_2 webSocket = new ib.e_2(client, request);
        ib.b_2 socketSource = new ib.b_2(webSocket);
        ib.d_2 onSubscribe = new ib.d_2(socketSource);
        int bufferSize = sr.c_2.a;
        bs.c_2 created = new bs.c_2<>(onSubscribe);
        ib.c_2 disposeAction = new ib.c_2(webSocket);
        bs.e_2 withDispose = new bs.e_2<>(created, disposeAction);
        RetryDelay retryDelay = RetryDelay.INSTANCE;
        unnamed.RetryWhenFunction retryHandler = new unnamed.RetryWhenFunction(retryDelay, 3);
        bs.t_2 retrying = new bs.t_2<>(withDispose, retryHandler);
        fu.z_2.p0(1, "bufferSize");
        bs.s.f_2 publishState = new bs.s.f_2<>();
        AtomicReference reference = new AtomicReference<>();
        bs.s.g_2 publishSource = new bs.s.g_2<>(reference, publishState);
        bs.s published = new bs.s<>(publishSource, retrying, reference, publishState);
        yr.a_2.e_2 emptyConsumer = yr.a_2.d;
        // One shared connection for every subscriber
        stream = new bs.b_2<>(published);
        // This must be assigned before the subscriptions below, because SendOnOpen reads this
        // field.
        messages = new ms.b_2<>();
        // Only ib.f_2.a_2 events reach PayloadSelector and MessageHandler; stream errors go to
        // ErrorNotifier.
        sr.c_2 messageEvents = stream.h(ib.f_2.a_2.class);
        PayloadSelector payloadSelector = PayloadSelector.INSTANCE;
        sr.c_2 payloads = messageEvents.m(new MapFunction(payloadSelector, 3));
        MessageHandler messageHandler = new MessageHandler(this);
        ErrorNotifier errorNotifier = ErrorNotifier.INSTANCE;
        a_2$c onNextStub = js.a_2.a_5;
        a_2$a onCompleteStub = js.a_2.c_4;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorNotifier, "onError");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onCompleteStub, "onComplete");
        wr.c_2 onNextConsumer = js.a_2.a(messageHandler);
        wr.c_2 onErrorConsumer = js.a_2.b(errorNotifier);
        yr.a_2.d_2 emptyAction = yr.a_2.c;
        connection = (gs.c_2) payloads.i(onNextConsumer, onErrorConsumer, emptyAction);
        sr.c_2 openEvents = stream.h(ib.f_2.e_2.class);
        // Once the socket is open, every queued outgoing message is sent through it
        final class SendOnOpen extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object o) {
                ib.f_2.e_2 openEvent = (ib.f_2.e_2) o;
                // The field is read each time an open event arrives, not when SendOnOpen is
                // created.
                ms.b_2<String> messages = SocketClient.this.messages;
                StringEmitter emitter = new StringEmitter(openEvent);
                ThrowingConsumer consumer = new ThrowingConsumer(emitter, 6);
                Objects.requireNonNull(messages);
                return new bs.f_2<>(messages, consumer);
            }

            public SendOnOpen() {
                super(1);
            }
        }
        SendOnOpen sendOnOpen = new SendOnOpen();
        // Every open event builds a new sender bound to that event, so queued strings go through
        // the event that most recently fired.
        orderConnection = (gs.c_2) openEvents.m(new FlatMapFunction(sendOnOpen, 4)).i(emptyConsumer, yr.a_2.e, emptyAction);
    }
}
