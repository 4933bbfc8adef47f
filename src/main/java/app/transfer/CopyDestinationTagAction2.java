/*
 * Deposit-screen action that copies the destination tag shown in its view to the clipboard. The
 * localized "copied destination tag" text is passed to the helper along with it.
 */
package app.transfer;

import com.obderen.android.MainActivity;
import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CopyDestinationTagAction2 extends Lambda implements Function0 {

  public final DepositFragment fragment;

  public CopyDestinationTagAction2(DepositFragment depositFragment) {
    super(0);
    this.fragment = depositFragment;
  }

  @Override
  public final Object invoke() {
    GeneralHelper generalHelper = GeneralHelper.instance;
    MainActivity mainActivity = fragment.getMainActivity();
    String descText = fragment.getBinding().destinationTagView.getDescText();
    // The message is resolved from resources through the fragment on every tap, so it follows the
    // current locale.
    String string = fragment.getString(R.string.copied_destination_tag);
    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.copied_destination_tag)");
    generalHelper.copyToClipboard(mainActivity, descText, string);
    return Unit.INSTANCE;
  }
}
