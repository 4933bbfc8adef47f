/*
 * Gathers the withdraw screen's current values on confirm and opens the matching confirmation
 * screen. The withdraw type's ordinal picks the path. Ordinal 0 builds a WithdrawExternalData
 * draft and a WithdrawSuccessData record, stores both on the fragment and opens the external flow.
 * Ordinal 1 builds a WithdrawInternalData and opens the internal flow, and any other ordinal does
 * nothing. Display strings join a field's text and its coin or fiat name with a space.
 */
package app.transfer;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import app.account.model.AccountPosition;
import app.account.model.Product;
import app.events2.ViewExtensions;
import app.model2.AccountProvider;
import app.model2.UserDetail;
import app.navigation.WithdrawNavigator;
import app.wallet.models.AddressWallet;
import app.ui.widget.FormatUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.math.BigDecimal;

public final class ConfirmTransferAction extends Lambda implements Function0 {

  public final WalletWithdrawFragment fragment;

  public ConfirmTransferAction(WalletWithdrawFragment walletWithdrawFragment) {
    super(0);
    this.fragment = walletWithdrawFragment;
  }

  @Override
  public final Object invoke() {
    WalletWithdrawFragment this_run = this.fragment;
    int i = 1;
    int ordinal = this_run.getWithdraw().type.ordinal();
    if (ordinal != 0) {
      if (ordinal == 1) {
        // On the internal path the entered amount is read as a double so the remaining balance can
        // be derived.
        double amount = FormatUtilsKt.parseNumberOrZero(String.valueOf(this_run.getBinding().coinInput.getText()));
        // The remaining balance is the shown balance minus the amount, so 10 minus 4 leaves 6. It
        // is formatted for the position and later placed above the coin name on a second line.
        String formatRemaining = app.wallet.AmountFormat.formatBalance(FormatUtilsKt.parseNumberOrZero(this_run.getBinding().selectedCoinBalance.getText().toString()) - amount, this_run.getPosition());
        AccountPosition position = this_run.getPosition();
        String noteText2 = this_run.getBinding().containerNotes.getEditTextNote();
        // The amount is passed as a BigDecimal built from the parsed double, not from the raw
        // field text.
        BigDecimal valueOf = BigDecimal.valueOf(FormatUtilsKt.parseNumberOrZero(String.valueOf(this_run.getBinding().coinInput.getText())));
        String coinDisplay = this_run.getBinding().coinInput.getText() + " " + this_run.getBinding().coinName.getText();
        StringBuilder sb = new StringBuilder();
        sb.append(this_run.getBinding().fiatInput.getText());
        sb.append(" ");
        sb.append(this_run.getBinding().fiatName.getText());
        String fiatDisplay = sb.toString();
        UserDetail user = this_run.getWithdraw().recipient;
        String recipientDisplay = this_run.getWithdraw().recipientDisplay;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(formatRemaining);
        sb2.append("\n");
        sb2.append(this_run.getBinding().coinName.getText());
        String availableBalance = sb2.toString();
        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(\n               \u2026ouble()\n                )");
        WithdrawNavigator.openWithdrawInternal(this_run, position, new WithdrawInternalData(noteText2, valueOf, coinDisplay, fiatDisplay, availableBalance, user, recipientDisplay));
      }
    } else {
      // The external path starts here and reads the entered amount the same way.
      double doubleValue = FormatUtilsKt.parseNumberOrZero(String.valueOf(this_run.getBinding().coinInput.getText()));
      Product productBySymbol2 = SharedPrefs.getProductBySymbol(this_run.getPosition().getProductSymbol());
      // Two decimals are used when no product is stored for the position's symbol.
      int precision = productBySymbol2 != null ? productBySymbol2.getDecimalPlaces() : 2;
      // This formats the amount minus the fragment's availableBalance, so 5 entered against 3
      // available gives 2. The result becomes the total display string.
      String str2 = app.wallet.AmountFormat.formatAmount(doubleValue - this_run.availableBalance, precision, null, false);
      String noteText3 = this_run.getBinding().containerNotes.getEditTextNote();
      String amount2 = String.valueOf(this_run.getBinding().coinInput.getText()).replace(",", ""); // sent as a number: Max writes the grouped balance
      String fiatDisplay2 = this_run.getBinding().fiatInput.getText() + " " + this_run.getBinding().fiatName.getText();
      String coinDisplay2 = this_run.getBinding().coinInput.getText() + " " + this_run.getBinding().coinName.getText();
      String fee2 = this_run.getBinding().feeView.getDescText() + " " + this_run.getBinding().coinName.getText();
      String amount4 = str2 + " " + this_run.getBinding().coinName.getText();
      String recipient = this_run.address;
      // A missing address is passed as an empty string because the draft's constructor rejects
      // null.
      if (recipient == null) {
        recipient = "";
      }
      String destinationTag = this_run.getBinding().containerDestinationTag.getEditTextNote();
      AccountProvider network2 = this_run.getWithdraw().network;
      // The draft stays on the fragment, and both the network check and the navigation below read
      // it back from there.
      this_run.withdrawDraft = new WithdrawExternalData(noteText3, amount2, coinDisplay2, fiatDisplay2, amount4, recipient, network2, fee2, destinationTag);
      String sentTo = this_run.getBinding().currentAddress.getText().toString();
      AccountProvider network3 = this_run.getWithdraw().network;
      String networkName = network3 != null ? network3.getName() : null;
      if (networkName == null) {
        networkName = "";
      }
      String fiatAmount = String.valueOf(this_run.getBinding().fiatInput.getText());
      String fiatSymbol = this_run.getBinding().fiatName.getText().toString();
      String cryptoAmount = String.valueOf(this_run.getBinding().coinInput.getText());
      String cryptoSymbol = this_run.getBinding().coinName.getText().toString();
      String currentDate = ViewExtensions.getCurrentDate(this_run);
      String descText = this_run.getBinding().feeView.getDescText();
      String editTextNote = this_run.getBinding().containerNotes.getEditTextNote();
      AddressWallet selectedContact = this_run.selectedContact;
      String editTextNote2 = this_run.getBinding().containerDestinationTag.getEditTextNote();
      // The success data is stored next to the draft before the network check runs, so it is set
      // even when navigation is refused.
      this_run.externalData = new WithdrawSuccessData(sentTo, networkName, fiatAmount, fiatSymbol, cryptoAmount, cryptoSymbol, currentDate, descText, editTextNote, editTextNote2, selectedContact);
      WithdrawExternalData withdrawExternalData = this_run.withdrawDraft;
      AccountProvider network;
      Integer networkId;
      if (withdrawExternalData != null && (network = withdrawExternalData.network) != null) {
        networkId = network.getId();
      } else {
        networkId = null;
      }
      // With a null network or a null id, the inner test cannot pass, so i stays 1 and the user
      // sees "Invalid network" with no navigation. A non-null id, including 0, skips this block.
      if (networkId == null) {
        WithdrawExternalData withdrawExternalData3 = this_run.withdrawDraft;
        AccountProvider draftNetwork;
        Integer draftNetworkId;
        if (withdrawExternalData3 != null && (draftNetwork = withdrawExternalData3.network) != null && (draftNetworkId = draftNetwork.getId()) != null && draftNetworkId.intValue() != 0) {
          i = 0;
        }
        if (i != 0) {
          ActivityExtensionsKt.showMessage(this_run.getMainActivity(), "Invalid network");
          return Unit.INSTANCE;
        }
      }
      AccountPosition position2 = this_run.getPosition();
      WithdrawExternalData withdrawExternalData4 = this_run.withdrawDraft;
      // withdrawDraft was assigned earlier on this path, so this check holds.
      Intrinsics.checkNotNull(withdrawExternalData4);
      WithdrawNavigator.openWithdrawExternal(this_run, position2, withdrawExternalData4);
    }
    return Unit.INSTANCE;
  }
}
