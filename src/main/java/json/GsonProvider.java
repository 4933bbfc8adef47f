package json;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.math.BigDecimal;

import qi.j_2;
import qi.k_2;

public final class GsonProvider {
    public static final GsonProvider instance = null;

    public static final j_2 gson;

    public static final int getScreenHeight(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static final j_2 getGson() {
        return gson;
    }

    static {
        // gson is built once in this initializer, and every getGson call returns that same
        // instance.
        k_2 builder = new k_2();
        // Float.TYPE, Double.TYPE, Integer.TYPE and Long.TYPE are the primitive classes, distinct
        // from Float.class and the other boxes.
        builder.b(Float.TYPE, new FloatAdapter());
        builder.b(Double.TYPE, new DoubleAdapter());
        builder.b(Integer.TYPE, new IntegerAdapter());
        builder.b(Long.TYPE, new LongAdapter());
        builder.b(BigDecimal.class, new BigDecimalAdapter());
        j_2 created = builder.a();
        gson = created;
    }
}
