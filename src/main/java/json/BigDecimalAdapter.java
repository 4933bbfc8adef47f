package json;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.math.BigDecimal;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;

public final class BigDecimalAdapter extends TypeAdapter {
    @Override
    public final Object read(com.google.gson.stream.JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "jsonReader");
        Object bigDecimal = null;
        // When peek() reports NULL, nextNull() consumes the token and the result is null.
        if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
            jsonReader.nextNull();
        } else {
            try {
                String value = jsonReader.nextString();
                // Text for which Intrinsics.areEqual("", value) holds becomes zero. Other text keeps its scale,
                // so "1.50" reads with scale 2.
                bigDecimal = Intrinsics.areEqual("", value) ? new BigDecimal((int) 0) : new BigDecimal(value);
            } catch (NumberFormatException e) {
                System.out.println(">>>JsonSyntaxException");
                // Unparseable text prints a line, then fails the read with w_2 wrapping the cause.
                throw new JsonSyntaxException(e);
            }
        }
        return bigDecimal;
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter jsonWriter, Object obj) throws IOException {
        BigDecimal bigDecimal = (BigDecimal) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "jsonWriter");
        if (bigDecimal == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(bigDecimal);
        }
    }
}
