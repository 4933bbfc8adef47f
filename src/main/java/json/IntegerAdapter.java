/*
 * Gson adapter for int values that reads every non-null token as a string and maps an empty string
 * to 0. A JSON null reads as null, and a null value writes as JSON null. Integer.parseInt accepts
 * only whole numbers that fit in an int, so "12.5" and "2147483648" both throw
 * NumberFormatException, which is printed and rethrown as JsonSyntaxException. GsonProvider
 * registers it for the primitive int type.
 */
package json;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;

public final class IntegerAdapter extends TypeAdapter {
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
                int parsed = 0;
                // Text equal to "" (Intrinsics.areEqual) yields 0 without parsing.
                if (!Intrinsics.areEqual("", value)) {
                    Intrinsics.checkNotNullExpressionValue(value, "value");
                    // Example: "42" and "-7" parse, but "42.0" fails because parseInt does not
                    // accept a decimal point.
                    parsed = Integer.parseInt(value);
                }
                valueOf = Integer.valueOf(parsed);
            } catch (NumberFormatException e) {
                System.out.println(">>>JsonSyntaxException");
                throw new JsonSyntaxException(e);
            }
        }
        return valueOf;
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter jsonWriter, Object obj) throws IOException {
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "jsonWriter");
        if (num == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(num);
        }
    }
}
