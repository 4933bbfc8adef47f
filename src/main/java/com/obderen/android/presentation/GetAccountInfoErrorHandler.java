/*
 * Logs a failed account summary request under the tag getAccountInfo and returns Unit. It
 * publishes nothing, so screens see no error from that request, and one shared INSTANCE serves
 * every call.
 */
package com.obderen.android.presentation;

import app.events2.AppEventsUtility;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GetAccountInfoErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final GetAccountInfoErrorHandler INSTANCE = new GetAccountInfoErrorHandler();

    public GetAccountInfoErrorHandler() {
        super(1);
    }

    @Override
    public final Unit invoke(Throwable it) {
        AppEventsUtility.logException(it, "getAccountInfo");
        return Unit.INSTANCE;
    }
}
