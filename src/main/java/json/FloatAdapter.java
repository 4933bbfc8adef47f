package json;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import qi.a0_2;
import qi.w_2;

public final class FloatAdapter extends a0_2 {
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
                float parsed = 0.0F;
                // Text matched by k_2.b against "" yields 0.0f without parsing.
                if (!Intrinsics.areEqual("", value)) {
                    Intrinsics.checkNotNullExpressionValue(value, "value");
                    // parseFloat rounds to float precision, and "1e39" overflows to Infinity
                    // instead of failing.
                    parsed = Float.parseFloat(value);
                }
                valueOf = Float.valueOf(parsed);
            } catch (NumberFormatException e) {
                System.out.println(">>>JsonSyntaxException");
                throw new w_2(e);
            }
        }
        return valueOf;
    }

    @Override
    public final void write(xi.b_2 jsonWriter, Object obj) throws IOException {
        Float number = (Float) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "jsonWriter");
        if (number == null) {
            jsonWriter.s();
        } else {
            jsonWriter.A(number);
        }
    }
}
