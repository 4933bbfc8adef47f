/*
 * Deposit-screen action that puts the get-address button into its progress state. It then asks the
 * wallet view model to handle the deposit's network for the current position.
 */
package app.transfer;

import androidx.appcompat.widget.AppCompatButton;

import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class GetAddressAction extends Lambda implements Function0 {

  public final DepositFragment fragment;

  public GetAddressAction(DepositFragment depositFragment) {
    super(0);
    this.fragment = depositFragment;
  }

  @Override
  public final Object invoke() {
    AppCompatButton appCompatButton = fragment.getBinding().btnGetAddress;
    Intrinsics.checkNotNullExpressionValue(appCompatButton, "binding.btnGetAddress");
    // Progress is shown first, so the button reflects the pending request before the view model
    // call starts.
    DrawableButtonExtensionsKt.showProgress(appCompatButton, ProgressButtonStyle.instance);
    fragment.getWalletViewModel().onNetworkSelected(fragment.getPosition(), fragment.getDeposit().network, fragment.getMainActivity(), false);
    return Unit.INSTANCE;
  }
}
