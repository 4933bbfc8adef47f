package app.client;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleContextWrapper extends ContextWrapper {
    public static final LocaleFactory factory = new LocaleFactory();

    public LocaleContextWrapper(Context context) {
        super(context);
    }

    public static final class LocaleFactory {
        /**
         * Mutates the context's Configuration object and returns a new wrapper; the passed context
         * is not wrapped directly.
         */
        public final ContextWrapper wrap(Context context, Locale locale) {
            fu.Intrinsics.g(context, "c");
            Resources resources = context.getResources();
            fu.Intrinsics.f(resources, "context.resources");
            Configuration configuration = resources.getConfiguration();
            fu.Intrinsics.f(configuration, "resources.configuration");
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 24) {
                LocaleList list = new LocaleList(locale);
                // On API 24 and above this also replaces the process-wide default LocaleList.
                LocaleList.setDefault(list);
                configuration.setLocales(list);
            } else {
                configuration.locale = locale;
            }
            if (sdkInt >= 25) {
                // From API 25 a new context is created. Before that, the passed context's
                // resources are updated in place.
                context = context.createConfigurationContext(configuration);
                fu.Intrinsics.f(context, "context.createConfigurationContext(configuration)");
            } else {
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
            return new LocaleContextWrapper(context);
        }
    }
}
