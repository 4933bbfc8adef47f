/*
 * Two transfer directions, each pairing a title string resource with a label resource for the
 * counterparty field.
 */
package app.transfer;

import com.obderen.android.gl.R;

public enum TransferMode {
  WITHDRAW(R.string.withdraw, R.string.withdraw_to),
  DEPOSIT(R.string.deposit, R.string.deposit_from);

  public int titleRes;
  public int labelRes;

  TransferMode(int titleRes, int labelRes) {
    this.titleRes = titleRes;
    this.labelRes = labelRes;
  }
}
