/*
 * Takes the AccountInfo from a successful account summary request and posts it on the RxBus
 * wrapped in an AccountInfoEvent, so listeners outside the view model receive it. One stateless
 * INSTANCE is shared.
 */
package com.obderen.android.presentation;

import app.client.RxBus;

import app.event.AccountInfoEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.account.model.AccountInfo;

public final class OnAccountInfoLoaded extends Lambda<Unit> implements Function1<AccountInfo, Unit> {
    public static final OnAccountInfoLoaded INSTANCE = new OnAccountInfoLoaded();

    public OnAccountInfoLoaded() {
        super(1);
    }

    @Override
    public final Unit invoke(AccountInfo it) {
        RxBus.post(new AccountInfoEvent(it));
        return Unit.INSTANCE;
    }
}
