package app.transfer;

import com.obderen.android.MainActivity;
import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Deposit-screen action that copies the address shown in the address container to the clipboard. The
 * localized "copied address" text is passed along with it.
 */
public final class CopyAddressAction extends Lambda implements Function0 {

  public final DepositFragment fragment;

  public CopyAddressAction(DepositFragment depositFragment) {
    super(0);
    this.fragment = depositFragment;
  }

  @Override
  public final Object invoke() {
    GeneralHelper generalHelper = GeneralHelper.instance;
    MainActivity mainActivity = fragment.getMainActivity();
    String descText = fragment.getBinding().containerAddress.getDescText();
    String string = fragment.getString(R.string.copied_address);
    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.copied_address)");
    generalHelper.copyToClipboard(mainActivity, descText, string);
    return Unit.INSTANCE;
  }
}
