package app.bankaccount;

import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import app.ui.widget.ViewUtilsKt;

import eu.Function1;

import fu.Intrinsics;

import fu.Lambda;

import st.Unit;

public final class RefreshErrorHandler extends Lambda implements Function1 {
    public final ManageBankAccountFragment $fragment;

    public RefreshErrorHandler(ManageBankAccountFragment manageBankAccountFragment) {
        super(1);
        this.$fragment = manageBankAccountFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.g(th, "it");
        // Every throwable is reported through the main activity with stack-trace text tagged
        // "refreshBankAccounts" and is not rethrown.
        ActivityExtensionsKt.handleErrorMessage(ManageBankAccountFragment.requireMainActivity(this.$fragment), ViewUtilsKt.getStackTraceText(th, "refreshBankAccounts"));
        return Unit.INSTANCE;
    }
}
