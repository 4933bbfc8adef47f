/*
 * Maps each ConversionState of a withdrawal or transfer request onto WalletWithdrawFragment:
 * revalidating the form, showing messages, restoring the withdraw button, finishing a successful
 * request, or handing off to the two-factor flow. On Success it triggers refreshes, then shows
 * either a transfer summary for INTERNAL transactions or the external-withdrawal success screen
 * built from the form's current field texts. An ErrorWithCode whose message mentions "2FACode"
 * saves the form's display values and the serialized request, then asks MainActivity to start 2FA;
 * any other error message is shown directly. Loading changes nothing.
 */
package app.transfer;

import androidx.appcompat.widget.AppCompatButton;

import com.obderen.android.MainActivity;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.ui.FragmentCheckGoogle2FA;
import com.obderen.android.utils.GeneralHelper;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import app.api.model.SendWithEmailModel;
import app.client.RxBus;
import app.event.FiatWalletRefreshEvent;
import app.events2.ViewExtensions;
import app.model2.AccountProvider;
import app.model2.InternalTransferData;
import app.model2.UserDetail;
import utils.MiscUtils;
import app.viewstate.ConversionState;
import app.viewstate.ErrorWithCode;
import app.viewstate.Initial;
import app.viewstate.Loading;
import app.viewstate.LoadingDismissed;
import app.viewstate.Notice;
import app.viewstate.Success;

import java.util.HashMap;

public final class WithdrawEventHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<ConversionState, kotlin.Unit> {
    public final WalletWithdrawFragment fragment;

    @Override
    public final kotlin.Unit invoke(ConversionState conversionState) {
        if (conversionState instanceof Initial) {
            // isAddressValid is set before revalidating, so validateWithdrawal sees the updated
            // flag.
            this.fragment.isAddressValid = true;
            this.fragment.validateWithdrawal();
        } else if (conversionState instanceof Notice) {
            ActivityExtensionsKt.handleErrorMessage(this.fragment.getMainActivity(), ((Notice) conversionState).text);
            // Notice shows its text and revalidates without touching isAddressValid.
            this.fragment.validateWithdrawal();
        } else if (conversionState instanceof LoadingDismissed) {
            AppCompatButton button = this.fragment.getBinding().btnWithdraw;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "binding.btnWithdraw");
            // The button is given its own current label again through setButtonText.
            ViewExtensions.setButtonText(button, this.fragment.getBinding().btnWithdraw.getText().toString());
        } else if (!(conversionState instanceof Loading)) {
            if (conversionState instanceof Success) {
                WalletWithdrawFragment walletWithdrawFragment2 = this.fragment;
                // Refresh steps run before any dialog: a stored refresh flag, a
                // FiatWalletRefreshEvent on the RxBus publisher, and MainActivity.refreshSpot.
                SharedPrefUtil.setRefreshActivities(true);
                RxBus.publisher.onNext(new FiatWalletRefreshEvent());
                walletWithdrawFragment2.getMainActivity().refreshSpot();
                walletWithdrawFragment2.getBinding().currentAddress.getText().toString();
                AccountProvider accountProvider = walletWithdrawFragment2.getWithdraw().network;
                if (accountProvider != null) {
                    Boolean hasDestinationTag = accountProvider.getHasDestinationTag();
                    if (hasDestinationTag != null && hasDestinationTag) {
                        walletWithdrawFragment2.getBinding().containerDestinationTag.getEditTextNote();
                    }
                }
                MainActivity activity = walletWithdrawFragment2.getMainActivity();
                String message = walletWithdrawFragment2.getString(com.obderen.android.gl.R.string.please_check_your_email_now_to_approve_your_withdrawal);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.pleas\u2026_approve_your_withdrawal)");
                // The success data is read from the views as they stand when Success arrives, so
                // the form must still hold the submitted values at that point.
                String walletEmail = walletWithdrawFragment2.getBinding().currentAddress.getText().toString();
                AccountProvider network = walletWithdrawFragment2.getWithdraw().network;
                String walletNetwork;
                // A missing network or network name becomes an empty string.
                if (network == null || (walletNetwork = network.getName()) == null) {
                    walletNetwork = "";
                }
                // String.valueOf turns a null Editable into the text "null" rather than throwing.
                String fiatAmount = String.valueOf(walletWithdrawFragment2.getBinding().fiatInput.getText());
                String fiatSymbol = walletWithdrawFragment2.getBinding().fiatName.getText().toString();
                String cryptoAmount = String.valueOf(walletWithdrawFragment2.getBinding().coinInput.getText());
                String cryptoSymbol = walletWithdrawFragment2.getBinding().coinName.getText().toString();
                String referenceNo = ViewExtensions.getReferenceNo(walletWithdrawFragment2);
                String remark = walletWithdrawFragment2.getBinding().feeView.getDescText();
                String destinationTag = walletWithdrawFragment2.getBinding().containerNotes.getEditTextNote();
                app.wallet.models.AddressWallet addressWallet = walletWithdrawFragment2.selectedContact;
                String destinationTagNote = walletWithdrawFragment2.getBinding().containerDestinationTag.getEditTextNote();
                WithdrawSuccessData data = new WithdrawSuccessData(walletEmail, walletNetwork, fiatAmount, fiatSymbol, cryptoAmount, cryptoSymbol, referenceNo, remark, destinationTag, destinationTagNote, addressWallet);
                if (walletWithdrawFragment2.getWithdraw().type == app.ui.adapters.TransactionType.INTERNAL) { // a transfer to a user (sent, 2FA off): its own result, as after its 2FA step, not the withdrawal's e-mail approval
                    // The fiat part is blank when the fiat input is empty, otherwise amount and
                    // symbol joined by a space; e.g. fiat "" with crypto "0.5" and "ABC" gives ""
                    // and "0.5 ABC". The fourth text argument is always empty and the last is the
                    // recipient display text.
                    GeneralHelper.INSTANCE.showWithdrawDetails(activity, walletWithdrawFragment2.getString(com.obderen.android.gl.R.string.transfer_crypto), fiatAmount.isEmpty() ? "" : fiatAmount + " " + fiatSymbol, cryptoAmount + " " + cryptoSymbol, "", walletWithdrawFragment2.getWithdraw().recipientDisplay);
                    // Returning here skips the external success screen.
                    return kotlin.Unit.INSTANCE;
                }
                // Every non-INTERNAL type ends with the external success screen, which receives
                // the e-mail approval message and the collected data.
                GeneralHelper.showWithdrawExternalSuccess(activity, message, data);
            } else if (conversionState instanceof ErrorWithCode) {
                ErrorWithCode err = (ErrorWithCode) conversionState;
                // The match ignores case, so "2facode" also takes the 2FA path.
                if (kotlin.text.StringsKt.contains(err.message, "2FACode", true)) {
                    WalletWithdrawFragment walletWithdrawFragment3 = this.fragment;
                    // The map carries display text for the 2FA step: the currentAddress text,
                    // amount plus symbol for both inputs, and the recipient's id and email, each
                    // empty when the recipient or value is missing.
                    HashMap sendDataMap = new HashMap<>(2);
                    sendDataMap.put("email", walletWithdrawFragment3.getBinding().currentAddress.getText().toString());
                    sendDataMap.put("input", walletWithdrawFragment3.getBinding().coinInput.getText() + " " + walletWithdrawFragment3.getBinding().coinName.getText());
                    sendDataMap.put("input_value", walletWithdrawFragment3.getBinding().fiatInput.getText() + " " + walletWithdrawFragment3.getBinding().fiatName.getText());
                    UserDetail userDetail = walletWithdrawFragment3.getWithdraw().recipient;
                    String outputId;
                    if (userDetail == null || (outputId = userDetail.getId()) == null) {
                        outputId = "";
                    }
                    sendDataMap.put("output_id", outputId);
                    UserDetail userDetail2 = walletWithdrawFragment3.getWithdraw().recipient;
                    String outputEmail = "";
                    if (userDetail2 != null) {
                        String email = userDetail2.getEmail();
                        if (email != null) {
                            outputEmail = email;
                        }
                    }
                    sendDataMap.put("output_email", outputEmail);
                    // The map is saved through SharedPrefUtil before navigating, so it is already
                    // stored when the 2FA step starts.
                    SharedPrefUtil.saveSendDataMap(sendDataMap);
                    com.google.gson.Gson gson = MiscUtils.GsonInstance;
                    SendWithEmailModel withdrawalRequest = walletWithdrawFragment3.withdrawalRequestInternal;
                    // withdrawalRequestInternal is serialized to JSON and that string is placed in
                    // InternalTransferData, which is serialized again, so the 2FA step receives
                    // the request as JSON nested inside a JSON string.
                    String inputData = gson.toJson(withdrawalRequest);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inputData, "MiscUtils.GsonInstance.t\u2026ithdrawalRequestInternal)");
                    InternalTransferData data2 = new InternalTransferData(sendDataMap, inputData);
                    MainActivity passActivity = walletWithdrawFragment3.getMainActivity();
                    passActivity.proceedTo2FA(FragmentCheckGoogle2FA.REQUEST_CODE, gson.toJson(data2));
                } else {
                    // Every other error shows err.message unchanged.
                    ActivityExtensionsKt.handleErrorMessage(this.fragment.getMainActivity(), err.message);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public WithdrawEventHandler(WalletWithdrawFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
