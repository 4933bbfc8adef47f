/*
 * Produces a Context whose resources use a chosen locale, wrapped in this ContextWrapper subclass.
 * LocaleFactory.wrap is the entry point and picks the locale and resource APIs by platform level.
 */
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
        public final ContextWrapper wrap(Context context, Locale locale) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "c");
            Resources resources = context.getResources();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            Configuration configuration = resources.getConfiguration();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(configuration, "resources.configuration");
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 24 and above this also replaces the process-wide default LocaleList, not just
            // this configuration.
            if (sdkInt >= 24) {
                LocaleList list = new LocaleList(locale);
                LocaleList.setDefault(list);
                configuration.setLocales(list);
            } else {
                configuration.locale = locale;
            }
            // From API 25 a new configuration context is returned. On 24 and below the existing
            // Resources are updated in place, which changes them for every user of the passed
            // context's resources.
            if (sdkInt >= 25) {
                context = context.createConfigurationContext(configuration);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context.createConfigurationContext(configuration)");
            } else {
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
            return new LocaleContextWrapper(context);
        }
    }
}
