/*
 * Gson adapter for long values that reads every non-null token as a string and maps an empty
 * string to 0L. A JSON null reads as null, and a null value writes as JSON null. Long.parseLong
 * rejects fractions and anything outside the long range, such as "9223372036854775808", and that
 * NumberFormatException is printed and rethrown as JsonSyntaxException. GsonProvider registers it
 * for the primitive long type.
 */
package json;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;

public final class LongAdapter extends TypeAdapter {
    @Override
    public final Object read(com.google.gson.stream.JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "jsonReader");
        Object valueOf = null;
        // When peek() reports NULL, nextNull() consumes the token and the result is null.
        if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
            jsonReader.nextNull();
        } else {
            try {
                String value = jsonReader.nextString();
                long parsed = 0L;
                // Text equal to "" (Intrinsics.areEqual) yields 0L without parsing.
                if (!Intrinsics.areEqual("", value)) {
                    Intrinsics.checkNotNullExpressionValue(value, "value");
                    // Example: "1700000000000" parses, but "1.0" fails even though its value is a
                    // whole number.
                    parsed = Long.parseLong(value);
                }
                valueOf = Long.valueOf(parsed);
            } catch (NumberFormatException e) {
                System.out.println(">>>JsonSyntaxException");
                throw new JsonSyntaxException(e);
            }
        }
        return valueOf;
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter jsonWriter, Object obj) throws IOException {
        Long number = (Long) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "jsonWriter");
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(number.longValue());
        }
    }
}
