package com.obderen.android;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.work.Configuration;

import java.util.Arrays;

import app.di.AppModule;
import app.dispatch4.AppModules;

import com.obderen.android.core.data.SharedPrefUtil;

import org.koin.core.context.DefaultContextExtKt;
import org.koin.dsl.ModuleDSLKt;

import kotlin.Unit;

/**
 * The application: holds the application context that the code reads from anywhere, opens the
 * preferences, starts Koin with the app's modules and gives WorkManager its configuration.
 */
public class ObderenApplication extends Application implements Configuration.Provider {

    /** The application context, set first in onCreate. */
    public static Context appContext;

    public static Resources appResources() {
        return appContext.getResources();
    }

    public static String string(int resId) {
        return appContext.getString(resId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        SharedPrefUtil.INSTANCE.setAppContext(this);
        SharedPrefUtil.INSTANCE.setPrefs(getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE));
        DefaultContextExtKt.startKoin(koinApplication -> {
            koinApplication.modules(Arrays.asList(
                    ModuleDSLKt.module(false, new AppModule(this)),
                    AppModules.serviceModule,
                    AppModules.networkModule,
                    AppModules.tickerModule,
                    AppModules.syncModule,
                    AppModules.chartModule));
            return Unit.INSTANCE;
        });
        // The public gateway socket (order book answers) opens with the app, on the current server address.
        app.websocket.PublicSocket.INSTANCE.createSocket();
        app.websocket.PublicSocket.INSTANCE.reconnect();
    }

    /** WorkManager starts on demand with this configuration and its default worker factory. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setWorkerFactory(androidx.work.WorkerFactory.getDefaultWorkerFactory())
                .build();
    }
}
