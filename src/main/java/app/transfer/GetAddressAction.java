package app.transfer;

import androidx.appcompat.widget.AppCompatButton;

import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Deposit-screen action that restyles the get-address button and then asks the wallet view model
 * for an address.
 */
public final class GetAddressAction extends Lambda implements Function0 {

  public final DepositFragment this$0;

  public GetAddressAction(DepositFragment depositFragment) {
    super(0);
    this.this$0 = depositFragment;
  }

  @Override
  public final Object invoke() {
    AppCompatButton appCompatButton = this$0.getBinding().btnGetAddress;
    Intrinsics.checkNotNullExpressionValue(appCompatButton, "binding.btnGetAddress");
    // The button takes the progress style before the request starts, so the wait shows on the
    // button.
    DrawableButtonExtensionsKt.showProgress(appCompatButton, ProgressButtonStyle.instance);
    this$0.getWalletViewModel().onNetworkSelected(this$0.getPosition(), this$0.getDeposit().network, this$0.getMainActivity(), false);
    return Unit.INSTANCE;
  }
}
