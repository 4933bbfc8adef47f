/*
 * Fills the coin amount field with the position's available balance as formatted text. Text
 * watchers on that field react as they would to typed input.
 */
package app.transfer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SetAvailableBalanceAction extends Lambda implements Function0 {

  public final WalletWithdrawFragment fragment;

  public SetAvailableBalanceAction(WalletWithdrawFragment walletWithdrawFragment) {
    super(0);
    this.fragment = walletWithdrawFragment;
  }

  @Override
  public final Object invoke() {
    this.fragment.getBinding().coinInput.setText(app.wallet.AmountFormat.availableBalance(this.fragment.getPosition()));
    return Unit.INSTANCE;
  }
}
