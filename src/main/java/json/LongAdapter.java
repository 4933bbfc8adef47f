package json;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import qi.a0_2;
import qi.w_2;

public final class LongAdapter extends a0_2 {
    @Override
    public final Object read(xi.a_2 jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "jsonReader");
        Object valueOf = null;
        // When M() returns 9, F() consumes the token and the result is null.
        if (jsonReader.M() == 9) {
            jsonReader.F();
        } else {
            try {
                String value = jsonReader.H();
                long parsed = 0L;
                // Text matched by k_2.b against "" yields 0L without parsing.
                if (!Intrinsics.areEqual("", value)) {
                    Intrinsics.checkNotNullExpressionValue(value, "value");
                    // parseLong rejects "1.0" and anything beyond 9223372036854775807, and both
                    // surface as w_2.
                    parsed = Long.parseLong(value);
                }
                valueOf = Long.valueOf(parsed);
            } catch (NumberFormatException e) {
                System.out.println(">>>JsonSyntaxException");
                throw new w_2(e);
            }
        }
        return valueOf;
    }

    @Override
    public final void write(xi.b_2 jsonWriter, Object obj) throws IOException {
        Long number = (Long) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "jsonWriter");
        if (number == null) {
            jsonWriter.s();
        } else {
            jsonWriter.y(number.longValue());
        }
    }
}
