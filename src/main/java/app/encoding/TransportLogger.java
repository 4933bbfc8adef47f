/*
 * Sends LogEvents through one of two transports from a provider for the backend destination. The
 * constructor initializes the runtime registry with the context, creates a JSON transport holder
 * only if the destination's supported encodings include json, and always creates the default one.
 * log picks by config.mode(): 0 uses JSON and anything else uses the default.
 */
package app.encoding;

import android.content.Context;

import destination.BackendDestination;
import lazy.LazyRef;
import providers.DefaultTransportSupplier;
import providers.JsonTransportSupplier;
import runtime.RuntimeRegistry;
import transport.EventTransport;
import transport.PayloadEncoding;
import transport.TransportEvent;
import transport.TransportProvider;

public final class TransportLogger implements EventSink {

    public final TransportConfig config;
    public LazyRef jsonTransport;
    public final LazyRef protoTransport;

    public TransportLogger(Context context, TransportConfig transportConfig) {
        config = transportConfig;
        final BackendDestination encoding = BackendDestination.INSTANCE;
        RuntimeRegistry.initialize(context);
        final TransportProvider singleton = RuntimeRegistry.getInstance().newProvider(encoding);
        if (BackendDestination.SUPPORTED_ENCODINGS.contains(new PayloadEncoding("json"))) {
            jsonTransport = new LazyRef<>(new JsonTransportSupplier(singleton, 1));
        }

        protoTransport =
                new LazyRef<>(new DefaultTransportSupplier(singleton, 1));

    }

    @Override
    public void log(LogEvent logEvent) {
        final int mode = config.mode();
        if (mode == 0) {
            LazyRef transportFactory = jsonTransport;
            // Without a JSON transport, mode-0 events are dropped.
            if (transportFactory != null) {
                ((EventTransport) transportFactory.get()).send(buildEvent(config, logEvent));
            }
            return;
        }
        ((EventTransport) protoTransport.get()).send(buildEvent(config, logEvent));
    }

    public static TransportEvent buildEvent(TransportConfig config, LogEvent logEvent) {
        int mode = config.mode();

        // Priority 0 means no priority, and any other value, negatives included, uses
        // withPriority. The bytes are rendered for the mode that chose the transport.
        if (logEvent.priority == 0) {
            return TransportEvent.withoutPriority(logEvent.bytes(mode));
        } else {
            return TransportEvent.withPriority(logEvent.bytes(mode));
        }
    }
}
