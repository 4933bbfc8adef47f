// Stand-in server (stubs/server), not part of the app: small JSON helpers over Gson.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;

final class J {
  static final Gson GSON = new GsonBuilder().serializeNulls().create();

  private J() {}

  /** An object from key, value pairs; values become JSON by {@link #el}. */
  static JsonObject o(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
    return o;
  }

  static JsonArray a(Collection<?> items) {
    JsonArray a = new JsonArray();
    for (Object x : items) a.add(el(x));
    return a;
  }

  static JsonArray a(Object... items) {
    return a(java.util.Arrays.asList(items));
  }

  static JsonElement el(Object v) {
    if (v == null) return JsonNull.INSTANCE;
    if (v instanceof JsonElement e) return e;
    if (v instanceof BigDecimal b) return new JsonPrimitive(b.stripTrailingZeros().scale() < 0 ? b.setScale(0) : b.stripTrailingZeros());
    if (v instanceof Number n) return new JsonPrimitive(n);
    if (v instanceof Boolean b) return new JsonPrimitive(b);
    if (v instanceof Collection<?> c) return a(c);
    if (v instanceof Map<?, ?> m) {
      JsonObject o = new JsonObject();
      m.forEach((k, x) -> o.add(String.valueOf(k), el(x)));
      return o;
    }
    return new JsonPrimitive(String.valueOf(v));
  }

  static JsonElement parse(String s) {
    if (s == null || s.isBlank()) return new JsonObject();
    try {
      return JsonParser.parseString(s);
    } catch (RuntimeException e) {
      return new JsonPrimitive(s);
    }
  }

  /** A field as a string, looked up case-insensitively among the given names; null if absent. */
  static String s(JsonObject o, String... names) {
    if (o == null) return null;
    for (String n : names) {
      for (Map.Entry<String, JsonElement> e : o.entrySet()) {
        if (e.getKey().equalsIgnoreCase(n) && !e.getValue().isJsonNull()) {
          JsonElement v = e.getValue();
          return v.isJsonPrimitive() ? v.getAsString() : v.toString();
        }
      }
    }
    return null;
  }

  static int i(JsonObject o, int dflt, String... names) {
    String v = s(o, names);
    if (v == null || v.isBlank()) return dflt;
    try {
      return new BigDecimal(v.trim()).intValue();
    } catch (NumberFormatException e) {
      return dflt;
    }
  }

  static long l(JsonObject o, long dflt, String... names) {
    String v = s(o, names);
    if (v == null || v.isBlank()) return dflt;
    try {
      return new BigDecimal(v.trim()).longValue();
    } catch (NumberFormatException e) {
      return dflt;
    }
  }

  static BigDecimal d(JsonObject o, String... names) {
    String v = s(o, names);
    if (v == null || v.isBlank()) return null;
    try {
      return new BigDecimal(v.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  static boolean b(JsonObject o, boolean dflt, String... names) {
    String v = s(o, names);
    return v == null ? dflt : v.equalsIgnoreCase("true") || v.equals("1");
  }

  static String plain(BigDecimal b) {
    return b == null ? "0" : b.stripTrailingZeros().toPlainString();
  }
}
