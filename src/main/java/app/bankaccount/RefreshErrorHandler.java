/*
 * Turns a failure from refreshing bank accounts into stack-trace text tagged refreshBankAccounts
 * and passes it to the main activity's error-message handler. The not-null check rejects a null
 * throwable before anything is shown.
 */
package app.bankaccount;

import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import app.ui.widget.ViewUtilsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RefreshErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final ManageBankAccountFragment $fragment;

    public RefreshErrorHandler(ManageBankAccountFragment manageBankAccountFragment) {
        super(1);
        this.$fragment = manageBankAccountFragment;
    }

    @Override
    public final Unit invoke(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
        ActivityExtensionsKt.handleErrorMessage(this.$fragment.getMainActivity(), ViewUtilsKt.getStackTraceText(th, "refreshBankAccounts"));
        return Unit.INSTANCE;
    }
}
