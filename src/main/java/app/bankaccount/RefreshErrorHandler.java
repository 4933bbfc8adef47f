package app.bankaccount;

import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import app.ui.widget.ViewUtilsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RefreshErrorHandler extends Lambda implements Function1 {
    public final ManageBankAccountFragment $fragment;

    public RefreshErrorHandler(ManageBankAccountFragment manageBankAccountFragment) {
        super(1);
        this.$fragment = manageBankAccountFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "it");
        // Every throwable is reported through the main activity with stack-trace text tagged
        // "refreshBankAccounts" and is not rethrown.
        ActivityExtensionsKt.handleErrorMessage(ManageBankAccountFragment.requireMainActivity(this.$fragment), ViewUtilsKt.getStackTraceText(th, "refreshBankAccounts"));
        return Unit.INSTANCE;
    }
}
