package json;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.math.BigDecimal;

import qi.a0_2;
import qi.w_2;

public final class BigDecimalAdapter extends a0_2 {
    @Override
    public final Object read(xi.a_2 jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "jsonReader");
        Object bigDecimal = null;
        // When M() returns 9, F() consumes the token and the result is null.
        if (jsonReader.M() == 9) {
            jsonReader.F();
        } else {
            try {
                String value = jsonReader.H();
                // Text for which Intrinsics.areEqual("", value) holds becomes zero. Other text keeps its scale,
                // so "1.50" reads with scale 2.
                bigDecimal = Intrinsics.areEqual("", value) ? new BigDecimal((int) 0) : new BigDecimal(value);
            } catch (NumberFormatException e) {
                System.out.println(">>>JsonSyntaxException");
                // Unparseable text prints a line, then fails the read with w_2 wrapping the cause.
                throw new w_2(e);
            }
        }
        return bigDecimal;
    }

    @Override
    public final void write(xi.b_2 jsonWriter, Object obj) throws IOException {
        BigDecimal bigDecimal = (BigDecimal) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "jsonWriter");
        if (bigDecimal == null) {
            jsonWriter.s();
        } else {
            jsonWriter.A(bigDecimal);
        }
    }
}
