/*
 * Sends step events as encoded log requests to one of two transport sinks, chosen by the priority
 * of the ActionSpec given at construction. The constructor passes the context to rb.u_2.b and gets
 * a transport factory for the pb.a_2.e encoding. It always creates the default sink, but creates
 * the JSON sink only when pb.a_2.d contains a "json" encoding. handle picks the sink.
 * encodeLogRequest marks the event's settings with the chosen format and gives the payload a new
 * result record. It then serializes a LogRequest either as UTF-8 JSON text or through ProtoWriter
 * into a byte array.
 */
package app.codec;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import logging.LogPayloadBuilder;
import providers.TransportProviders;
import app.util.AppHelpers;

public final class LogEventClient implements StepListener {
    public final ActionSpec clock;
    /**
     * Stays null when "json" is not listed in pb.a_2.d; in that case handle drops priority-0
     * events.
     */
    public og.r_2 jsonSink;
    public final og.r_2 defaultSink;

    public LogEventClient(Context context, ActionSpec clock) {
        this.clock = clock;
        pb.a_2 encoding = pb.a_2.e;

        rb.u_2.b(context);
        ob.g_2 factory = rb.u_2.a().c(encoding);

        if (pb.a_2.d.contains(new ob.b_2("json"))) {
            jsonSink = new og.r_2<>(new TransportProviders(factory, 2));
        }

        defaultSink = new og.r_2<>(new TransportFactoryProvider(factory));
    }

    @Override
    public final void handle(StepEvent event) {
        // Priority 0 goes to the JSON sink and is silently dropped if that sink was never created.
        // Any other priority, negative included, goes to the default sink.
        if (clock.getPriority() == 0) {
            if (jsonSink != null) {
                ob.f_2 sink = (ob.f_2) jsonSink.get();
                sink.b(encodeLogRequest(clock, event));
            }
        } else {
            ob.f_2 sink = (ob.f_2) defaultSink.get();
            sink.b(encodeLogRequest(clock, event));
        }
    }

    /**
     * Mutates the event before encoding. Its settings get jsonFormat and flag set, and its payload
     * then gets a new ResultRecord built from those updated settings. step must be a
     * LoggedStepEvent, or the cast throws ClassCastException.
     */
    public static ob.c_2 encodeLogRequest(ActionSpec chainLink, StepEvent step) {
        // 0 selects the JSON encoding; any other value uses the binary encoder.
        int format = chainLink.getPriority();
        LoggedStepEvent output = (LoggedStepEvent) step;
        LogPayloadBuilder log = output.payload;
        SettingsSource src = output.settings;
        src.jsonFormat = format == 0;
        src.flag = Boolean.FALSE;
        log.record = new ResultRecord(output.settings);
        byte[] rawData = null;
        try {
            SharedInstance.getInstance();
            if (format == 0) {
                LogRequest request = new LogRequest(output.payload);
                hh.e_2 jsonBuilder = new hh.e_2();
                AppHelpers.FALLBACK_INSTANCE.registerEncoders(jsonBuilder);
                // Set before the writer is constructed, because the writer constructor is given
                // jsonBuilder.d as an argument.
                jsonBuilder.d = true;
                StringWriter jsonWriter = new StringWriter();
                try {
                    hh.f_2 writer = new hh.f_2(jsonWriter, jsonBuilder.a, jsonBuilder.b, jsonBuilder.c, jsonBuilder.d);
                    writer.f(request);
                    writer.h();
                    writer.b.flush();
                } catch (IOException ignored) {
                    // Write errors are ignored; whatever was written is used.
                }
                // getBytes with a charset name declares UnsupportedEncodingException, which is the
                // only exception the outer try catches.
                rawData = jsonWriter.toString().getBytes("utf-8");
            } else {
                LogRequest request = new LogRequest(output.payload);
                LegacyMaxLengthFilter encoderConfig = new LegacyMaxLengthFilter();
                AppHelpers.FALLBACK_INSTANCE.registerEncoders(encoderConfig);
                // Shallow copies, so the writer gets maps separate from the config object's own
                // maps.
                HashMap encoders = new HashMap<>(encoderConfig.objectEncoders);
                HashMap valueEncoders = new HashMap<>(encoderConfig.valueEncoders);
                FallbackEncoder fallbackEncoder = encoderConfig.fallbackEncoder;
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                try {
                    ProtoWriter writer = new ProtoWriter(outputStream, encoders, valueEncoders, fallbackEncoder);
                    // Looks up the encoder registered for LogRequest in the copied map; when there
                    // is none, fh.b_2 is thrown with the class name.
                    fh.a_2 encoder = (fh.d_2) encoders.get(LogRequest.class);
                    if (encoder == null) {
                        throw new fh.b_2("No encoder for ".concat(String.valueOf(LogRequest.class)));
                    }

                    encoder.a(request, writer);
                } catch (IOException ignored) {
                    // Write errors are ignored; whatever was written is used.
                }

                rawData = outputStream.toByteArray();
            }

            // Both branches assign rawData a non-null array, so the null initial value never
            // reaches this call.
            return ob.c_2.e(rawData);
        } catch (UnsupportedEncodingException ex) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", ex);
        }
    }
}
