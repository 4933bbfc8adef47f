package json;

import fu.k_2;

import java.io.IOException;

import qi.a0_2;
import qi.w_2;

public final class DoubleAdapter extends a0_2 {
    @Override
    public final Object read(xi.a_2 jsonReader) throws IOException {
        k_2.g(jsonReader, "jsonReader");
        Object valueOf = null;
        // When M() returns 9, F() consumes the token and the result is null.
        if (jsonReader.M() == 9) {
            jsonReader.F();
        } else {
            try {
                String value = jsonReader.H();
                double parsed = 0.0D;
                // Text matched by k_2.b against "" yields 0.0 without parsing.
                if (!k_2.b("", value)) {
                    k_2.f(value, "value");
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
        k_2.g(jsonWriter, "jsonWriter");
        if (number == null) {
            jsonWriter.s();
        } else {
            jsonWriter.x(number.doubleValue());
        }
    }
}
