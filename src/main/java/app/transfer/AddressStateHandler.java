/*
 * Reacts to each FeeEvent for the deposit screen by updating DepositFragment's bound views; the
 * handler holds only the fragment and reads its binding, position, deposit network and activity on
 * every call. An AddressLoaded event stops the get-address button's progress, swaps the
 * get-address container for the QR container, renders the address as QR bitmaps, and fills the
 * address, destination-tag, network and minimum-deposit views. NoAddressState stops the progress
 * and reports through the activity's error handler. UserIdLoaded defers further work to the QR
 * container view's message queue, and any other event type has no effect.
 */
package app.transfer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obderen.android.ui.custom.BtzLabelAddressView;
import com.obderen.android.ui.custom.WarningMessage;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import app.dispatch3.DispatchRunnable;
import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import app.model2.AccountProvider;
import app.presenter.AddressLoaded;
import app.presenter.FeeEvent;
import app.presenter.NoAddressState;
import app.presenter.UserIdLoaded;
import app.qr.QrCodeException;
import app.ui.dialog.DestinationTagWarningKt;
import app.ui.widget.ViewUtilsKt;

import java.util.HashMap;

/**
 * Function1 bound to one DepositFragment; it is invoked with a FeeEvent and returns Unit whenever
 * it completes, so callers use it only for its effect on the fragment's views.
 */
public final class AddressStateHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DepositFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        // QR_CODE is the only barcode format used; both encodings below share it.
        com.google.zxing.BarcodeFormat qrFormat = com.google.zxing.BarcodeFormat.QR_CODE;
        FeeEvent it = (FeeEvent) obj;
        if (it instanceof AddressLoaded) {
            AppCompatButton button = this.fragment.getBinding().btnGetAddress;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "binding.btnGetAddress");
            // Progress is hidden first, reverting the button to the get_address text even if a
            // later step throws.
            DrawableButtonExtensionsKt.hideProgress(button, com.obderen.android.gl.R.string.get_address);
            DepositFragment parent = this.fragment;
            String address = ((AddressLoaded) it).address;
            ConstraintLayout constraintLayout = parent.getBinding().containerGetAddress;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.containerGetAddress");
            // Hiding the get-address container and showing the QR container switches the screen
            // from the request state to the result state.
            ViewUtilsKt.setVisible(constraintLayout, false);
            ConstraintLayout constraintLayout2 = parent.getBinding().containerQr;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.containerQr");
            ViewUtilsKt.setVisible(constraintLayout2, true);
            AppCompatImageView appCompatImageView = parent.getBinding().qrCodeImage;
            // The encoded text is whatever depositQrContent builds from the position and the raw
            // address, not necessarily the address alone.
            String qrContent = app.wallet.AmountFormat.depositQrContent(parent.getPosition(), address);
            Bitmap bmp2;
            try {
                // Requests a 125 by 125 matrix with no encode hints; width and height are read
                // back from the matrix rather than assumed, as ZXing's QRCodeWriter can return a
                // matrix larger than requested.
                com.google.zxing.common.BitMatrix bitMatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(qrContent, qrFormat, 125, 125, new HashMap<>());
                int w = bitMatrix.getWidth();
                int h = bitMatrix.getHeight();
                // One int per module in row-major order at index y*w+x, so in a 125-wide matrix
                // the module at (3, 2) lands at 2*125+3 = 253.
                int[] pix = new int[(w * h)];
                for (int y = 0; y < h; y++) {
                    int offs = y * w;
                    for (int x = 0; x < w; x++) {
                        // Set modules become opaque black and unset ones opaque white, giving a
                        // two-colour image with no transparency.
                        pix[offs + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                bmp2 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                // ARGB_8888 matches the packed int colours, and setPixels with stride w copies the
                // whole array in one call.
                bmp2.setPixels(pix, 0, w, 0, 0, w, h);
            } catch (com.google.zxing.WriterException e) {
                // A WriterException is rethrown as QrCodeException, leaving both QR images and
                // every later view untouched for this event.
                throw new QrCodeException(e);
            }
            appCompatImageView.setImageBitmap(bmp2);
            AppCompatImageView appCompatImageView4 = parent.getBinding().qrCodeExpanded;
            // The expanded image gets its own encoding of the same content at the same size rather
            // than reusing the first bitmap.
            String qrContent2 = app.wallet.AmountFormat.depositQrContent(parent.getPosition(), address);
            Bitmap bmp22;
            try {
                com.google.zxing.common.BitMatrix bitMatrix2 = new com.google.zxing.qrcode.QRCodeWriter().encode(qrContent2, qrFormat, 125, 125, new HashMap<>());
                int w2 = bitMatrix2.getWidth();
                int h2 = bitMatrix2.getHeight();
                int[] pix2 = new int[(w2 * h2)];
                for (int y2 = 0; y2 < h2; y2++) {
                    int offs2 = y2 * w2;
                    for (int x2 = 0; x2 < w2; x2++) {
                        pix2[offs2 + x2] = bitMatrix2.get(x2, y2) ? Color.BLACK : Color.WHITE;
                    }
                }
                bmp22 = Bitmap.createBitmap(w2, h2, Bitmap.Config.ARGB_8888);
                bmp22.setPixels(pix2, 0, w2, 0, 0, w2, h2);
            } catch (com.google.zxing.WriterException e) {
                // A failure here happens after qrCodeImage is already set, so only the expanded
                // image and the views after it stay unchanged.
                throw new QrCodeException(e);
            }
            appCompatImageView4.setImageBitmap(bmp22);
            BtzLabelAddressView btzLabelAddressView = parent.getBinding().containerAddress;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btzLabelAddressView, "binding.containerAddress");
            ViewUtilsKt.setVisible(btzLabelAddressView, true);
            // The full address is written first; for destination-tag networks it is overwritten
            // below with only the part before the tag.
            parent.getBinding().containerAddress.setDescText(address);
            parent.getBinding().txtAddress.setText(address);
            AccountProvider accountProvider = parent.getDeposit().network;
            String emptyText = "";
            // Both the provider and its getHasDestinationTag flag must be non-null, and the flag
            // true, for the tag branch to run; a null flag counts as false.
            if (accountProvider != null) {
                Boolean hasDestinationTag = accountProvider.getHasDestinationTag();
                if (hasDestinationTag != null) {
                    boolean usesDestinationTag = hasDestinationTag;
                    if (usesDestinationTag) {
                        // The warning is shown whenever the network uses destination tags, even
                        // when the address carries no tag and the split finds nothing.
                        DestinationTagWarningKt.showDestinationTagWarning(parent);
                        // "dt=" separates the address from its destination tag
                        String[] parts = (String[]) kotlin.text.StringsKt.split(address, new String[]{"dt="}, false, 0).toArray(new String[0]);
                        // With no separator, parts has one element and the views keep the full
                        // address. Example: "X?dt=42" splits into "X?" and "42"; the address views
                        // get "X" once every "?" is removed, and the tag views get "42". With
                        // several separators, only the text between the first and second is used
                        // as the tag.
                        if (parts.length > 1) {
                            String addressPart = parts[0];
                            BtzLabelAddressView btzLabelAddressView2 = parent.getBinding().containerDestinationTag;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btzLabelAddressView2, "binding.containerDestinationTag");
                            // usesDestinationTag is true at this point, so these three calls
                            // always show the tag views.
                            ViewUtilsKt.setVisible(btzLabelAddressView2, usesDestinationTag);
                            AppCompatTextView appCompatTextView = parent.getBinding().lblDestinationTag;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.lblDestinationTag");
                            ViewUtilsKt.setVisible(appCompatTextView, usesDestinationTag);
                            LinearLayout linearLayout = parent.getBinding().llDestinationTag;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.llDestinationTag");
                            ViewUtilsKt.setVisible(linearLayout, usesDestinationTag);
                            parent.getBinding().containerAddress.setDescText(kotlin.text.StringsKt.replace(addressPart, "?", "", false));
                            parent.getBinding().txtAddress.setText(kotlin.text.StringsKt.replace(addressPart, "?", "", false));
                            parent.getBinding().containerDestinationTag.setDescText(parts[1]);
                            parent.getBinding().txtDestinationTag.setText(parts[1]);
                        }
                    }
                }
            }
            // Network is read again; when it is null, the network, warning and minimum-deposit
            // views are left as they were.
            AccountProvider accountProvider2 = parent.getDeposit().network;
            if (accountProvider2 != null) {
                BtzLabelAddressView btzLabelAddressView3 = parent.getBinding().containerNetwork;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btzLabelAddressView3, "binding.containerNetwork");
                ViewUtilsKt.setVisible(btzLabelAddressView3, true);
                BtzLabelAddressView btzLabelAddressView4 = parent.getBinding().containerNetwork;
                String name = accountProvider2.getName();
                // A null network name becomes an empty string here, but txtNetwork receives the raw name.
                btzLabelAddressView4.setDescText(name != null ? name : emptyText);
                parent.getBinding().txtNetwork.setText(accountProvider2.getName());
                WarningMessage warningMessage = parent.getBinding().networkWarning;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(warningMessage, "binding.networkWarning");
                ViewUtilsKt.setVisible(warningMessage, true);
                parent.getBinding().networkWarning.setWarning(app.wallet.AmountFormat.networkWarning(accountProvider2, parent.getMainActivity()));
                BtzLabelAddressView btzLabelAddressView5 = parent.getBinding().containerMinDeposit;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btzLabelAddressView5, "binding.containerMinDeposit");
                ViewUtilsKt.setVisible(btzLabelAddressView5, true);
                BtzLabelAddressView btzLabelAddressView6 = parent.getBinding().containerMinDeposit;
                StringBuilder sb = new StringBuilder();
                Double depositMinimum = accountProvider2.getDepositMinimum();
                // A null minimum is formatted as 0.0; the label is the formatted minimum, one
                // space, then the position's product symbol, e.g. minimum 0.5 with symbol "ABC"
                // gives formatAmount(0.5) followed by " ABC".
                btzLabelAddressView6.setDescText(sb.append(app.wallet.AmountFormat.formatAmount(depositMinimum != null ? depositMinimum.doubleValue() : 0.0d)).append(' ').append(parent.getPosition().getProductSymbol()).toString());
            }
            // The save-QR button is enabled only once an address has loaded.
            parent.getBinding().saveQrCodeButton.setEnabled(true);
        } else if (it instanceof NoAddressState) {
            AppCompatButton button = this.fragment.getBinding().btnGetAddress;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "binding.btnGetAddress");
            DrawableButtonExtensionsKt.hideProgress(button, com.obderen.android.gl.R.string.get_address);
            // A null message is passed, leaving the text shown up to handleErrorMessage.
            ActivityExtensionsKt.handleErrorMessage(this.fragment.getMainActivity(), null);
        } else if (it instanceof UserIdLoaded) {
            View view = this.fragment.getBinding().qrContainerView;
            // View.post queues the DispatchRunnable on the main thread's message queue, so it runs
            // after this call returns rather than inside it; it receives the fragment and the
            // UserIdLoaded event.
            view.post(new DispatchRunnable(this.fragment, it, 3));
        }
        return kotlin.Unit.INSTANCE;
    }

    public AddressStateHandler(DepositFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
