// Written from its one caller (app.dispatch5.TaskRunnable default kind): the message codec of
// webview_flutter's pigeon-generated APIs (a Flutter plugin on no registry the build uses). Codec
// writes the values these messages carry (null, integers, strings, lists) in Flutter's standard
// message format: a type byte, then the value (sizes as Flutter's size bytes, little-endian).
package channel;

import io.flutter.plugin.common.MessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PigeonCodecs {
    public static final class Codec implements MessageCodec<Object> {
        public static final Codec INSTANCE = new Codec();

        private static final byte NULL = 0, INT = 3, LONG = 4, STRING = 7, LIST = 12;

        @Override
        public ByteBuffer encodeMessage(Object message) {
            if (message == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            write(out, message);
            byte[] bytes = out.toByteArray();
            ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
            buffer.put(bytes);
            return buffer;
        }

        @Override
        public Object decodeMessage(ByteBuffer message) {
            if (message == null) {
                return null;
            }
            message.order(ByteOrder.nativeOrder());
            // Bytes left over after the value are ignored here, whereas Flutter's
            // StandardMessageCodec throws "Message corrupted" when any remain.
            return read(message);
        }

        private static void write(ByteArrayOutputStream out, Object value) {
            if (value == null) {
                out.write(NULL);
            } else if (value instanceof Integer || value instanceof Long) {
                // An Integer goes out as an 8-byte LONG here, whereas Flutter's
                // StandardMessageCodec writes an Integer as a 4-byte INT of type 3.
                long v = ((Number) value).longValue();
                out.write(LONG);
                for (int i = 0; i < 8; i++) {
                    out.write((int) (v >>> (8 * i)));
                }
            } else if (value instanceof String) {
                byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
                out.write(STRING);
                writeSize(out, bytes.length);
                out.write(bytes, 0, bytes.length);
            } else if (value instanceof List) {
                List<?> list = (List<?>) value;
                out.write(LIST);
                writeSize(out, list.size());
                for (Object item : list) {
                    write(out, item);
                }
            } else {
                // Booleans, doubles, maps, byte arrays and any other type that Flutter's codec can
                // write are rejected here instead.
                throw new IllegalArgumentException("Unsupported value: " + value);
            }
        }

        private static void writeSize(ByteArrayOutputStream out, int size) {
            if (size < 254) {
                out.write(size);
            } else if (size <= 0xffff) {
                out.write(254);
                out.write(size);
                out.write(size >>> 8);
            } else {
                out.write(255);
                for (int i = 0; i < 4; i++) {
                    out.write(size >>> (8 * i));
                }
            }
        }

        private static int readSize(ByteBuffer buffer) {
            int value = buffer.get() & 0xff;
            if (value < 254) {
                return value;
            } else if (value == 254) {
                return buffer.getChar();
            }
            return buffer.getInt();
        }

        private static Object read(ByteBuffer buffer) {
            byte type = buffer.get();
            switch (type) {
                case NULL:
                    return null;
                case INT:
                    return buffer.getInt();
                case LONG:
                    return buffer.getLong();
                case STRING: {
                    byte[] bytes = new byte[readSize(buffer)];
                    buffer.get(bytes);
                    return new String(bytes, StandardCharsets.UTF_8);
                }
                case LIST: {
                    int size = readSize(buffer);
                    List<Object> list = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        list.add(read(buffer));
                    }
                    return list;
                }
                default:
                    throw new IllegalArgumentException("Message corrupted");
            }
        }
    }
}
