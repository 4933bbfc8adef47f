/*
 * Gson adapter for float values that reads every non-null token as a string, so both "2.5" and 2.5
 * parse, and maps an empty string to 0.0f. A JSON null reads as null, and a null value writes as
 * JSON null. Text that Float.parseFloat rejects prints a marker line and becomes
 * JsonSyntaxException. GsonProvider registers it for the primitive float type.
 */
package json;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;

public final class FloatAdapter extends TypeAdapter {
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
                float parsed = 0.0F;
                // Text equal to "" (Intrinsics.areEqual) yields 0.0f without parsing.
                if (!Intrinsics.areEqual("", value)) {
                    Intrinsics.checkNotNullExpressionValue(value, "value");
                    // Parsing rounds to float precision; for example, "0.1" becomes the nearest
                    // float, which is not exactly one tenth.
                    parsed = Float.parseFloat(value);
                }
                valueOf = Float.valueOf(parsed);
            } catch (NumberFormatException e) {
                System.out.println(">>>JsonSyntaxException");
                throw new JsonSyntaxException(e);
            }
        }
        return valueOf;
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter jsonWriter, Object obj) throws IOException {
        Float number = (Float) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "jsonWriter");
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(number);
        }
    }
}
