package json;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import qi.a0_2;
import qi.w_2;

public final class IntegerAdapter extends a0_2 {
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
                int parsed = 0;
                // Text matched by k_2.b against "" yields 0 without parsing.
                if (!Intrinsics.areEqual("", value)) {
                    Intrinsics.checkNotNullExpressionValue(value, "value");
                    // parseInt rejects "1.0" and anything beyond 2147483647, and both surface as
                    // w_2.
                    parsed = Integer.parseInt(value);
                }
                valueOf = Integer.valueOf(parsed);
            } catch (NumberFormatException e) {
                System.out.println(">>>JsonSyntaxException");
                throw new w_2(e);
            }
        }
        return valueOf;
    }

    @Override
    public final void write(xi.b_2 jsonWriter, Object obj) throws IOException {
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "jsonWriter");
        if (num == null) {
            jsonWriter.s();
        } else {
            jsonWriter.A(num);
        }
    }
}
