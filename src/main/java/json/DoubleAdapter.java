/*
 * Gson adapter for double values that reads every non-null token with nextString, so quoted and
 * unquoted numbers both parse, and maps an empty string to 0.0 instead of failing. A JSON null
 * reads as null, and a null value writes as JSON null. Text that Double.parseDouble rejects, such
 * as "abc", prints a marker line and is rethrown as JsonSyntaxException. GsonProvider registers it
 * for the primitive double type.
 */
package json;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;

public final class DoubleAdapter extends TypeAdapter {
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
                double parsed = 0.0D;
                // Text equal to "" (Intrinsics.areEqual) yields 0.0 without parsing.
                if (!Intrinsics.areEqual("", value)) {
                    Intrinsics.checkNotNullExpressionValue(value, "value");
                    // Example: "1e3" parses to 1000.0, and "-0.5" parses to -0.5.
                    parsed = Double.parseDouble(value);
                }
                valueOf = Double.valueOf(parsed);
            } catch (NumberFormatException e) {
                System.out.println(">>>JsonSyntaxException");
                throw new JsonSyntaxException(e);
            }
        }
        return valueOf;
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter jsonWriter, Object obj) throws IOException {
        // Write reads doubleValue from the Double, so the output is always a plain double.
        Number number = (Double) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "jsonWriter");
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(number.doubleValue());
        }
    }
}
