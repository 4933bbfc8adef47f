/*
 * Routes several unrelated callback interfaces through one class: the constructor stores a target
 * object and a kind, and each interface method casts target to the type it needs. Only a(Object)
 * reads kind. Kind 3 posts a gzip-compressed JSON body over HTTP and returns the status with a
 * redirect URL or a wait value; any other kind clears dropped-event rows and stamps the upload
 * time in SQLite. The other methods load a weights file and apply rule files, invoke a Kotlin
 * Function2, store a parsed record, delete web storage for an instance id, or forward to target.
 * Each method assumes target was built for it, and a mismatched target fails with
 * ClassCastException.
 */
package app.torvelio;

import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebStorage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import sp.l0_2;

import yo.b_2$b_3$a;

public final class MultiTaskHandler implements wr.b_2, ua.l_2.a_2, na.h_2.a_2, ac.b_2.a_2, zb.r_2.a_2, mi.r_2.a_2, yo.b_2.d_2, yo.b_2.e_2 {
    // selects which body a(Object) runs
    public final int kind;
    /**
     * Receiver of every call; its runtime type depends on which interface method this instance was
     * created to serve.
     */
    public final Object target;

    @Override
    public final Object a(Object o) {
        // Any throwable, including checked IOException from the connection, is rethrown unchanged
        // through sneakyThrow, because a(Object) declares no checked exceptions.
        try {
            switch (this.kind) {
                case 3: {
                    final pb.b_2 cctBackend = (pb.b_2) this.target;
                    final pb.b_2.a_2 request = (pb.b_2.a_2) o;
                    wb.a_2.e("Making request to: %s", request.a);
                    final HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend's g field.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(cctBackend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed, so that a 301, 302 or 307 can be handed back to
                    // the caller together with its Location URL.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.5"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    final String apiKey = request.c;
                    // The API key header is sent only when the request carries a key.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // The resources close in reverse order, gzip stream first, so the compressed
                    // body is finished before the response code is read.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                        cctBackend.a.b(request.b, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        wb.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new pb.b_2.b_3(500, null, 0L);
                    } catch (fh.b_2 | IOException e) {
                        wb.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new pb.b_2.b_3(400, null, 0L);
                    }
                    final int responseCode = httpURLConnection.getResponseCode();
                    wb.a_2.e("Status Code: %d", responseCode);
                    wb.a_2.a("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    wb.a_2.a("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // A redirect result carries the Location header as a URL; if the header is not
                    // a valid URL, the MalformedURLException is rethrown by the outer catch.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        final String headerField = httpURLConnection.getHeaderField("Location");
                        return new pb.b_2.b_3(responseCode, new URL(headerField), 0L);
                    }
                    // Every other non-200 code, such as 404 or 503, is returned with no URL and
                    // zero wait, and the body is not read.
                    if (responseCode != 200) {
                        return new pb.b_2.b_3(responseCode, null, 0L);
                    }
                    // The body is unzipped only when the server labels it gzip; otherwise the raw
                    // stream is read.
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream)
                                 : inputStream) {
                        // The parsed response is cast to qb.h_2, and its a value becomes the third
                        // field of the result.
                        final long nextRequestWaitMillis = ((qb.h_2) qb.n_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a;
                        return new pb.b_2.b_3(responseCode, null, nextRequestWaitMillis);
                    }
                }
                default: {
                    // Every kind other than 3 lands here, so target must be a zb.r_2 and o must be
                    // a SQLiteDatabase.
                    final zb.r_2 eventStore = (zb.r_2) this.target;
                    final SQLiteDatabase database = (SQLiteDatabase) o;
                    // Dropped-event rows are deleted before the timestamp is written. The value
                    // from eventStore.b.a() is concatenated into the SQL text rather than bound.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.b.a())
                            .execute();
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * o must be a ge.c_2. Target is passed to mi.p_2.c.a before the task's c() is called, and o2
     * is ignored.
     */
    @Override
    public final void c(final Object o, final Object o2) {
        final mi.o_2 worker = (mi.o_2) this.target;
        final ge.c_2 task = (ge.c_2) o;
        mi.p_2.c.a(worker);
        task.c();
    }

    /**
     * Loads a weights file, renames its tensors and builds an oa.b_2 model. Then, for each entry
     * in the list held as target, it hands a rule file to a callback, downloading the file first
     * when a URL is given and no local copy exists. Any failure before the model exists leaves the
     * list untouched.
     */
    @Override
    public final void d(final File file) {
        final List slaves = (List) this.target;

        Intrinsics.checkNotNullParameter(slaves, "$slaves");
        Intrinsics.checkNotNullParameter(file, "file");

        // file layout: 4-byte little-endian JSON length, JSON of tensor shapes, then float data
        HashMap weights = null;
        // The whole parse is skipped when za.a_2.b(oa.g_2.class) returns true; weights then stays
        // null and nothing further runs.
        if (!za.a_2.b(oa.g_2.class)) {
            try {
                final InputStream input = new FileInputStream(file);
                // available() is taken as the file size, and the whole file is read into one
                // array.
                final int available = input.available();
                final DataInputStream dataInput = new DataInputStream(input);
                final byte[] bytes = new byte[available];
                dataInput.readFully(bytes);
                dataInput.close();
                // A file shorter than the 4-byte header, or shorter than the header plus the
                // stated JSON length, leaves weights null.
                if (available >= 4) {
                    final ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                    header.order(ByteOrder.LITTLE_ENDIAN);
                    final int jsonLength = header.getInt();
                    // offset starts just past the JSON, so with a JSON length of 100 the first
                    // tensor's floats begin at byte 104.
                    int offset = jsonLength + 4;
                    if (available >= offset) {
                        final JSONObject info = new JSONObject(new String(bytes, 4, jsonLength, tw.a_2.b));
                        final JSONArray names = info.names();
                        final int length = names.length();
                        final String[] keys = new String[length];
                        for (int k = 0; k < length; k++) {
                            keys[k] = names.getString(k);
                        }
                        // Tensors are read back to back from offset, so the key order after this
                        // call must match the order of the float blocks in the file.
                        cu.c_2.h0(keys);
                        final HashMap parsed = new HashMap<>();
                        boolean complete = true;
                        for (final String key : keys) {
                            if (key == null) {
                                continue;
                            }
                            final JSONArray shapeArray = info.getJSONArray(key);
                            final int[] shape = new int[shapeArray.length()];
                            // count is the product of the shape's dimensions, at 4 bytes per
                            // float: shape [2, 3] gives count 6 and 24 bytes, and an empty shape
                            // gives count 1.
                            int count = 1;
                            for (int k = 0; k < shape.length; k++) {
                                shape[k] = shapeArray.getInt(k);
                                count *= shape[k];
                            }
                            final int byteCount = count * 4;
                            final int end = offset + byteCount;
                            // If any tensor would run past the end of the data, complete is
                            // cleared and the partly filled map is discarded.
                            if (end > available) {
                                complete = false;
                                break;
                            }
                            final ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
                            data.order(ByteOrder.LITTLE_ENDIAN);
                            final oa.a_2 tensor = new oa.a_2(shape);
                            // Copies count little-endian floats into the tensor's c array,
                            // starting at index 0.
                            data.asFloatBuffer().get(tensor.c, 0, count);
                            parsed.put(key, tensor);
                            offset = end;
                        }
                        if (complete) {
                            // weights is assigned only after every tensor has been read, so no
                            // throw after this point can leave a partial map behind.
                            weights = parsed;
                        }
                    }
                }
            } catch (Exception e) {
            } catch (Throwable e) {
                // Non-Exception throwables are passed to za.a_2.a with the class, while ordinary
                // exceptions are dropped; either way weights stays null.
                za.a_2.a(e, oa.g_2.class);
            }
        }

        HashMap finalWeights = null;
        if (weights != null) {
            // A key found in the mapping is replaced by its mapped name, and other keys keep their
            // own name. A key mapped to null rejects the whole set.
            final HashMap renamed = new HashMap<>();
            Map mapping;
            if (!za.a_2.b(oa.b_2.class)) {
                try {
                    mapping = oa.b_2.n;
                } catch (Throwable e) {
                    za.a_2.a(e, oa.b_2.class);
                    mapping = null;
                }
            } else {
                mapping = null;
            }
            boolean valid = true;
            for (final Map.Entry entry : (Set<Map.Entry>) weights.entrySet()) {
                String key = (String) entry.getKey();
                if (mapping.containsKey(entry.getKey())) {
                    key = (String) mapping.get(entry.getKey());
                    if (key == null) {
                        valid = false;
                        break;
                    }
                }
                renamed.put(key, entry.getValue());
            }
            if (valid) {
                finalWeights = renamed;
            }
        }

        // A constructor failure that throws an Exception leaves model null, and then no slave is
        // processed.
        oa.b_2 model = null;
        if (finalWeights != null) {
            try {
                model = new oa.b_2(finalWeights, null);
            } catch (Exception e) {
            }
        }
        if (model != null) {
            for (final oa.d_2.b_2 slave : (List<oa.d_2.b_2>) slaves) {
                // The cached rule file lives in oa.g_2.a() under a name built from two of the
                // slave's fields plus "_rule", so the same slave maps to the same file on every
                // call.
                final String fileName = new StringBuilder().append(slave.a).append('_').append(slave.d).append("_rule").toString();
                final String ruleUrl = slave.c;
                final na.h_2.a_2 callback = new oa.e_2(slave, model);
                final File ruleFile = new File(oa.g_2.a(), fileName);
                // A download starts only when a URL exists and the file is missing. Otherwise the
                // callback receives the file directly, even a missing one when the URL is null.
                if (ruleUrl != null && !ruleFile.exists()) {
                    new na.h_2(ruleUrl, ruleFile, callback).execute(new String[0]);
                }
                else {
                    callback.d(ruleFile);
                }
            }
        }
    }

    /**
     * Calls the Function2 held as target with both arguments and returns its result.
     */
    @Override
    public final Object f(final Object o, final Object o1) {
        final Function2 block = (Function2) this.target;
        Intrinsics.checkNotNullParameter(block, "$tmp0");
        // Throws ClassCastException if the block returns anything other than io.reactivex.rxjava3.core.Observable.
        return (io.reactivex.rxjava3.core.Observable) block.invoke(o, o1);
    }

    /**
     * Only when z is true is target parsed into an ab.a_2 record, which is passed to lq.a_2.p with
     * its a value and string form if both b and c are non-null. Any Exception during parsing or
     * storing is ignored.
     */
    @Override
    public final void g(boolean z) {
        if (z) {
            try {
                ab.a_2 record = new ab.a_2((String) this.target);
                if ((record.b == null || record.c == null) ? false : true) {
                    lq.a_2.p(record.a, record.toString());
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Handles a host call whose argument list holds an instance id at index 0. It looks the object
     * up through target's a.f, casts it to WebStorage and deletes all of its data. It then replies
     * with a map holding either "result" as null or "error" with the encoded failure.
     */
    @Override
    public final void h(final Object obj, final yo.b_2.e_2 responder) {
        final sp.k_2.v_2 hostApi = (sp.k_2.v_2) this.target;
        final HashMap hashMap = new HashMap<>();
        try {
            // A non-Number first argument throws ClassCastException and an empty list throws
            // IndexOutOfBoundsException. Both are RuntimeExceptions, so they become the "error"
            // entry instead of escaping.
            final Number number = (Number) ((ArrayList) obj).get(0);
            if (number == null) {
                throw new NullPointerException("instanceIdArg unexpectedly null.");
            }
            final Long instanceId = number.longValue();
            ((WebStorage) ((l0_2) hostApi).a.f(instanceId)).deleteAllData();
            hashMap.put("result", null);
        } catch (Error | RuntimeException e) {
            hashMap.put("error", sp.k_2.a(e));
        }
        ((b_2$b_3$a) responder).b(hashMap);
    }

    /**
     * kind matters only to a(Object); every other method ignores it.
     */
    public MultiTaskHandler(final Object o, final int kind) {
        this.kind = kind;
        this.target = o;
    }

    /**
     * Ignores o and calls b(null) on target, which must be an sp.k_2.x_2.a_2.
     */
    @Override
    public final void b(final Object o) {
        ((sp.k_2.x_2.a_2) this.target).b(null);
    }

    /**
     * Returns target's K() result; target must be a zb.d_2.
     */
    @Override
    public final Object u() {
        return ((zb.d_2) this.target).K();
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...); no value is
        // ever returned.
        throw (T) thrown;
    }
}
