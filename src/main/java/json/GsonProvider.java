/*
 * Builds one Gson instance when the class loads and hands it out through getGson. That instance
 * registers the lenient number adapters for primitive float, double, int and long and for
 * BigDecimal. The registrations match only the primitive types, so boxed Float, Double, Integer
 * and Long fields fall back to Gson's default handling. getScreenHeight is a separate helper that
 * reads the height in pixels of the activity's default display.
 */
package json;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.math.BigDecimal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider {
    public static final GsonProvider instance = null;

    public static final Gson gson;

    public static final int getScreenHeight(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static final Gson getGson() {
        return gson;
    }

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Float.TYPE, new FloatAdapter());
        builder.registerTypeAdapter(Double.TYPE, new DoubleAdapter());
        builder.registerTypeAdapter(Integer.TYPE, new IntegerAdapter());
        builder.registerTypeAdapter(Long.TYPE, new LongAdapter());
        builder.registerTypeAdapter(BigDecimal.class, new BigDecimalAdapter());
        Gson created = builder.create();
        gson = created;
    }
}
