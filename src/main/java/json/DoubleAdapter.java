package json;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import qi.a0_2;
import qi.w_2;

public final class DoubleAdapter extends a0_2 {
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
                double parsed = 0.0D;
                // Text matched by k_2.b against "" yields 0.0 without parsing.
                if (!Intrinsics.areEqual("", value)) {
                    Intrinsics.checkNotNullExpressionValue(value, "value");
                    // parseDouble accepts "NaN" and "Infinity", and "1e309" overflows to Infinity
                    // instead of failing.
                    parsed = Double.parseDouble(value);
                }
                valueOf = Double.valueOf(parsed);
            } catch (NumberFormatException e) {
                System.out.println(">>>JsonSyntaxException");
                throw new w_2(e);
            }
        }
        return valueOf;
    }

    @Override
    public final void write(xi.b_2 jsonWriter, Object obj) throws IOException {
        Number number = (Double) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "jsonWriter");
        if (number == null) {
            jsonWriter.s();
        } else {
            jsonWriter.x(number.doubleValue());
        }
    }
}
