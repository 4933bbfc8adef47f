/*
 * Forwards a non-empty string to WalletWithdrawFragment.showAddress with false and null as the
 * other arguments; an empty string is ignored, so this handler never clears the shown address.
 */
package app.transfer;

public final class NonEmptyInputHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final WalletWithdrawFragment fragment;

    @Override
    public final kotlin.Unit invoke(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
        if (str.length() > 0) {
            this.fragment.showAddress(str, false, null);
        }
        return kotlin.Unit.INSTANCE;
    }

    public NonEmptyInputHandler(WalletWithdrawFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
