/*
 * One click listener serves two fragments, and kind picks the behaviour: kind 0 requests the
 * permissions in arg for a QR-check fragment, and any other kind submits a crypto withdrawal from
 * a send fragment. The withdrawal path reads the account id and selected position, checks the
 * balance, builds a template form and a withdraw-ticket request, and subscribes on the io
 * scheduler with results on the main thread. The subscription joins the fragment's disposables.
 * Once past the view check, the dialog in arg is dismissed and the scanned QR is cleared on every
 * path.
 */
package com.obderen.android.ui;

import app.account.model.AccountPosition;
import app.account.model.Product;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.obderen.android.MainActivity;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;
import com.google.gson.GsonBuilder;

import com.github.razir.progressbutton.DrawableButtonExtensionsKt;

import java.math.BigDecimal;

import app.presenter.DispatchConsumer;
import app.ui.listeners.SettingsFragmentStateConsumer;

import app.model2.AccountProvider;

import app.network2.AlphaPointClient;

import app.api.model.CreateWithdrawTicketCrypto;
import app.api.model.TemplateFormCrypto;

public final class FragmentClickListener2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and so fixes the types that fragment and arg are cast to.
     */
    public final int kind;

    public final BaseFragment fragment;

    /**
     * Holds a String[] of permissions for kind 0 and a Dialog for any other kind; a mismatched
     * type fails with ClassCastException on click.
     */
    public final Object arg;

    public FragmentClickListener2(BaseFragment fragment, Object arg, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CheckQrFragment checkQrFragment = (CheckQrFragment) fragment;
                String[] permissions = (String[]) arg;
                // The result comes back to the activity's onRequestPermissionsResult with
                // CheckQrFragment.CAMERA_PERMISSION_REQUEST as the request code.
                ActivityCompat.requestPermissions(checkQrFragment.requireActivity(), permissions, CheckQrFragment.CAMERA_PERMISSION_REQUEST);
                return;
            default:
                SendCryptoExternalFragment sendCryptoExternalFragment = (SendCryptoExternalFragment) fragment;
                Dialog dialog = (Dialog) arg;
                // Without a view or a base activity, the click does nothing at all, not even
                // dismissing the dialog.
                if (sendCryptoExternalFragment.getView() == null || sendCryptoExternalFragment.baseActivity == null) {
                    return;
                }
                SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
                // An account id of -1 or no selected position skips the request entirely, yet the
                // dialog is still dismissed and the QR cleared below.
                if (sharedPrefs.getAccountId() != -1 && sendCryptoExternalFragment.selectedPosition != null) {
                    // The button is disabled and shows progress before the balance check. Every
                    // branch that sends no request restores both.
                    sendCryptoExternalFragment.updateSendButtonState(Boolean.FALSE);
                    Button btn = (Button) sendCryptoExternalFragment.findCachedViewById(R.id.btn);
                    DrawableButtonExtensionsKt.showProgress(btn, params -> { params.setProgressColor(android.graphics.Color.WHITE); return kotlin.Unit.INSTANCE; });
                    int accountId = sharedPrefs.getAccountId();
                    AccountPosition position = sendCryptoExternalFragment.selectedPosition;
                    BigDecimal balance = position != null ? position.getAmount() : null;
                    // A null position amount counts as zero. Example: a balance of 0.5 and an
                    // entered 0.7 give compareTo -1, which leads to the insufficient-balance
                    // branch.
                    if (position != null && (balance == null ? BigDecimal.ZERO : balance).compareTo(sendCryptoExternalFragment.enteredAmount) >= 0) {
                        // An empty networks list only restores the button, with no message shown.
                        if (!sendCryptoExternalFragment.networks.isEmpty() && accountId != -1) {
                            AccountProvider accountProvider = sendCryptoExternalFragment.getSelectedNetwork();
                            Integer providerId = accountProvider != null ? accountProvider.getId() : null;
                            // -1 marks a missing provider or provider id; together with a
                            // productId of -1 or a blank template type, it blocks the request in
                            // the check below.
                            final int accountProviderId = providerId != null ? providerId : -1;
                            AccountPosition accountPosition = sendCryptoExternalFragment.selectedPosition;
                            final int productId = accountPosition != null ? accountPosition.getProductId() : -1;
                            AccountProvider accountProvider2 = sendCryptoExternalFragment.getSelectedNetwork();
                            String templateType = accountProvider2 != null ? accountProvider2.getTemplateType() : null;
                            if (templateType == null) {
                                // A null template type becomes empty so that the isBlank check
                                // rejects it.
                                templateType = "";
                            }
                            // Any missing piece leads to the else branch, which calls
                            // handleErrorMessage with a null message and restores the button.
                            if (accountProviderId != -1 && productId != -1 && !kotlin.text.StringsKt.isBlank(templateType)) {
                                String address = ((TextView) sendCryptoExternalFragment.findCachedViewById(R.id.txtAddressPaste)).getText().toString();
                                GeneralHelper generalHelper = GeneralHelper.INSTANCE;
                                BigDecimal bigDecimal = sendCryptoExternalFragment.enteredAmount;
                                Product product = sharedPrefs.getProduct(productId);
                                // Uses the product's decimal places, falling back to 2 when no
                                // product is stored for this id; the same string goes into both
                                // the template and the ticket.
                                final String paramCrypto = generalHelper.formatDecimal(bigDecimal, product != null ? product.getDecimalPlaces() : 2, false);
                                AccountProvider accountProvider3 = sendCryptoExternalFragment.getSelectedNetwork();
                                // getHasDestinationTag may be null, and Boolean.TRUE.equals treats
                                // null as false.
                                boolean hasDestinationTag = accountProvider3 != null ? Boolean.TRUE.equals(accountProvider3.getHasDestinationTag()) : false;
                                TemplateFormCrypto templateFormCrypto;
                                if (hasDestinationTag) {
                                    // The tag is sent exactly as typed, so an empty field sends an
                                    // empty string.
                                    String destinationTag = ((EditText) sendCryptoExternalFragment.findCachedViewById(R.id.etDestinationTag)).getText().toString();
                                    templateFormCrypto = new TemplateFormCrypto(templateType, Integer.valueOf(accountProviderId), sendCryptoExternalFragment.notes, address, destinationTag, paramCrypto);
                                } else {
                                    // the 16 flag leaves the destination tag at its default
                                    templateFormCrypto = new TemplateFormCrypto(templateType, Integer.valueOf(accountProviderId), sendCryptoExternalFragment.notes, address, paramCrypto, 16);
                                }
                                // The template is serialised with a default Gson and travels as a
                                // JSON string inside the ticket, next to the same template type
                                // and provider id.
                                String templateJson = new GsonBuilder().create().toJson(templateFormCrypto, TemplateFormCrypto.class);
                                // The first argument is the constant 1 for every ticket built
                                // here.
                                final CreateWithdrawTicketCrypto createWithdrawTicketCrypto = new CreateWithdrawTicketCrypto(Integer.valueOf(1), accountId, productId, paramCrypto, templateJson, templateType, Integer.valueOf(accountProviderId));
                                // The call runs on the io scheduler and delivers its result on the
                                // Android main thread, so the handlers can touch views.
                                io.reactivex.rxjava3.core.Observable withdrawRequest = AlphaPointClient.pointService.createWithdrawTicket(createWithdrawTicketCrypto).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                                // The success handler receives both the fragment and the built
                                // request, while the error handler below receives only the
                                // fragment.
                                CreateWithdrawTicketResultHandler onSuccess = new CreateWithdrawTicketResultHandler(sendCryptoExternalFragment, createWithdrawTicketCrypto);
                                DispatchConsumer consumer = new DispatchConsumer(onSuccess, 0);
                                CreateWithdrawTicketErrorHandler onError = new CreateWithdrawTicketErrorHandler(sendCryptoExternalFragment);
                                // addTo puts the subscription in the fragment's composite
                                // disposable, so disposing that container cancels a request still
                                // pending.
                                io.reactivex.rxjava3.kotlin.DisposableKt.addTo(withdrawRequest.subscribe(consumer, new SettingsFragmentStateConsumer(onError, 1), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), sendCryptoExternalFragment.getRxDispose());
                            } else {
                                MainActivity mainActivity = sendCryptoExternalFragment.mainActivity;
                                if (mainActivity != null) {
                                    ActivityExtensionsKt.handleErrorMessage(mainActivity, null);
                                }
                                DrawableButtonExtensionsKt.hideProgress(btn, btn.getText().toString());
                                sendCryptoExternalFragment.updateSendButtonState(Boolean.TRUE);
                            }
                        } else {
                            DrawableButtonExtensionsKt.hideProgress(btn, btn.getText().toString());
                            sendCryptoExternalFragment.updateSendButtonState(Boolean.TRUE);
                        }
                    } else {
                        // Reached when the balance is too low or no position is selected at this
                        // point, and shows the insufficient-balance message.
                        MainActivity mainActivity2 = sendCryptoExternalFragment.mainActivity;
                        if (mainActivity2 != null) {
                            ActivityExtensionsKt.showErrorResource(mainActivity2, R.string.dialog_message_insufficient_balance);
                        }
                        Button btn2 = (Button) sendCryptoExternalFragment.findCachedViewById(R.id.btn);
                        String text = ((Button) sendCryptoExternalFragment.findCachedViewById(R.id.btn)).getText().toString();
                        DrawableButtonExtensionsKt.hideProgress(btn2, text);
                        sendCryptoExternalFragment.updateSendButtonState(Boolean.TRUE);
                    }
                }
                // Runs while the request may still be in flight; its outcome arrives later through
                // the handlers above.
                dialog.dismiss();
                sharedPrefs.setScannedQr("");
                return;
        }
    }
}
