/*
 * Logs a failed account update under the tag updateAccount and returns Unit. Nothing reaches the
 * view model's error subjects, so the screen is not told of the failure.
 */
package com.obderen.android.presentation;

import app.events2.AppEventsUtility;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpdateAccountErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final UpdateAccountErrorHandler INSTANCE = new UpdateAccountErrorHandler();

    public UpdateAccountErrorHandler() {
        super(1);
    }

    @Override
    public final Unit invoke(Throwable it) {
        AppEventsUtility.logException(it, "updateAccount");
        return Unit.INSTANCE;
    }
}
