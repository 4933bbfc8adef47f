/*
 * Shows a confirmation dialog for a buy or sell order and hands the user's choice back through two
 * callbacks. The view binding is produced by BuySellConfirmBinder through the delegate, and
 * onViewCreated fills every field from the BuySellConfirmData given at construction. The isBuy
 * flag picks the button colours and the title strings. It also decides which entered amount
 * appears as quantity or price, and which product symbol follows the balance.
 */
package app.trade.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.obderen.android.gl.R;
import com.obderen.android.ui.custom.ObderenLabelTextView;
import com.obderen.android.utils.GeneralHelper;
import com.obderen.android.utils.extensions.FragmentViewBindingDelegate;

import app.account.model.Instrument;
import app.ui.binding.DialogBuySellConfirmBinding;
import app.ui.util.UiHelpersKt;
import app.ui.widget.ViewUtilsKt;
import dialog.BaseDialogFragment;
import com.obderen.android.utils.extensions.FragmentBindingHelper;

import java.util.LinkedHashMap;

public final class BuySellConfirmDialog extends BaseDialogFragment {
    /**
     * Cleared when the view is destroyed, so nothing cached outlives the view.
     */
    public LinkedHashMap _$_findViewCache = new LinkedHashMap<>();
    /**
     * Delegate that builds the binding from the fragment's view through BuySellConfirmBinder;
     * propertyReferences[0] is the key it is read with.
     */
    public final FragmentViewBindingDelegate bindingDelegate = FragmentBindingHelper.viewBinding(this, BuySellConfirmBinder.INSTANCE);
    public final BuySellConfirmData data;
    /**
     * Boxed and nullable: only Boolean.TRUE selects the buy layout, so both false and null produce
     * the sell layout.
     */
    public final Boolean isBuy;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onCancel;
    /**
     * Either callback may be null, in which case the matching button gets no click listener at
     * all.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;
    public static final kotlin.reflect.KProperty<?>[] propertyReferences = {kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(BuySellConfirmDialog.class, "binding", "getBinding()Lcom/obderen/android/databinding/DialogBuySellConfirmBinding;", 0))};

    public BuySellConfirmDialog(Boolean isBuy, BuySellConfirmData data, kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm, kotlin.jvm.functions.Function0<kotlin.Unit> onCancel) {
        super(R.layout.dialog_buy_sell_confirm);
        this.isBuy = isBuy;
        this.data = data;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    public final DialogBuySellConfirmBinding getBinding() {
        // Reads the binding through the delegate, keyed by the single property reference in
        // propertyReferences.
        return (DialogBuySellConfirmBinding) this.bindingDelegate.getValue(this, propertyReferences[0]);
    }

    public final void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        String product1Symbol;
        String product2Symbol;
        String balanceSymbol;
        String titleSymbol;
        String cryptoSymbol;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        UiHelpersKt.applyFullScreenDialogLayout(this);
        kotlin.jvm.functions.Function0<kotlin.Unit> confirmAction = this.onConfirm;
        if (confirmAction != null) {
            Button confirmButton = getBinding().btnConfirm;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(confirmButton, "binding.btnConfirm");
            // Wires the callback through the debounced click helper with a 300 ms window, the same
            // window used for cancel.
            ViewUtilsKt.onDebouncedClickListener(confirmButton, 300L, confirmAction);
        }
        kotlin.jvm.functions.Function0<kotlin.Unit> cancelAction = this.onCancel;
        if (cancelAction != null) {
            Button cancelButton = getBinding().btnCancel;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cancelButton, "binding.btnCancel");
            ViewUtilsKt.onDebouncedClickListener(cancelButton, 300L, cancelAction);
        }
        Instrument instrument = this.data.instrument;
        GeneralHelper generalHelper = GeneralHelper.instance;
        AppCompatImageView product1Image = getBinding().imgProduct1;
        // A missing instrument or symbol falls back to an empty string, so getCoinIconRes always
        // receives a non-null key. The icon it returns in that case is up to the helper.
        String emptySymbol = "";
        if (instrument == null || (product1Symbol = instrument.getProduct1Symbol()) == null) {
            product1Symbol = emptySymbol;
        }
        product1Image.setImageResource(generalHelper.getCoinIconRes(product1Symbol));
        AppCompatImageView product2Image = getBinding().imgProduct2;
        if (instrument == null || (product2Symbol = instrument.getProduct2Symbol()) == null) {
            product2Symbol = emptySymbol;
        }
        product2Image.setImageResource(generalHelper.getCoinIconRes(product2Symbol));
        // The fee text is the same for buy and sell, so it is set before branching.
        getBinding().tvFee.setText(this.data.fee);
        Button styledButton = getBinding().btnConfirm;
        // Buy gets the primary filled background with the primary-background text colour; anything
        // else gets the danger background with the white_alpha95 text colour.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.isBuy, Boolean.TRUE)) {
            styledButton.setBackgroundResource(R.drawable.bg_filled_primary_bottom_right_radius8);
            ViewUtilsKt.setButtonTextColor(styledButton, R.color.btz_color_background_primary);
        } else {
            styledButton.setBackgroundResource(R.drawable.bg_filled_danger_bottom_right_radius8);
            ViewUtilsKt.setButtonTextColor(styledButton, R.color.btz_color_white_alpha95);
        }
        // isBuy is tested a second time here. Both checks must stay in agreement, or the button
        // style and the texts could describe different sides.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.isBuy, Boolean.TRUE)) {
            TextView transactionType = getBinding().tvTransactionType;
            transactionType.setText(getString(R.string.buying));
            ViewUtilsKt.setTextViewColor(transactionType, R.color.btz_color_primary);
            TextView titleView = getBinding().tvBuy;
            Object[] titleArgs = new Object[1];
            if (instrument != null) {
                titleSymbol = instrument.getProduct1Symbol();
            } else {
                // With no instrument, a null symbol is passed to the format string rather than an
                // empty one.
                titleSymbol = null;
            }
            titleArgs[0] = titleSymbol;
            titleView.setText(getString(R.string.buy_title, titleArgs));
            TextView cryptoView = getBinding().tvBuyPrice;
            Object[] cryptoArgs = new Object[1];
            if (instrument != null) {
                cryptoSymbol = instrument.getProduct2Symbol();
            } else {
                cryptoSymbol = null;
            }
            cryptoArgs[0] = cryptoSymbol;
            cryptoView.setText(getString(R.string.for_crypto, cryptoArgs));
            // On buy, the first product's amount is shown as quantity and the second product's as
            // price; the sell branch swaps them.
            getBinding().tvQuantity.setText(this.data.etProduct1);
            getBinding().tvPrice.setText(this.data.etProduct2);
            ObderenLabelTextView balanceView = getBinding().tvBalance;
            String balance = this.data.balance;
            if (instrument != null) {
                balanceSymbol = instrument.getProduct2Symbol();
            } else {
                balanceSymbol = null;
            }
            // When buying, the balance is labelled with the second product's symbol: balance 250.5
            // with symbol USD shows "250.5 USD". String concatenation prints null for the symbol
            // if the instrument is missing.
            balanceView.setText(balance + ' ' + balanceSymbol);
            // Returns here, so the sell setup below runs only when isBuy is not TRUE.
            return;
        }
        TextView transactionType = getBinding().tvTransactionType;
        transactionType.setText(getString(R.string.selling));
        ViewUtilsKt.setTextViewColor(transactionType, R.color.btz_color_danger);
        TextView titleView = getBinding().tvBuy;
        Object[] titleArgs = new Object[1];
        if (instrument != null) {
            titleSymbol = instrument.getProduct1Symbol();
        } else {
            titleSymbol = null;
        }
        titleArgs[0] = titleSymbol;
        // Sell reuses tvBuy and tvBuyPrice for its title and receive line, filled from the sell
        // and receive strings.
        titleView.setText(getString(R.string.sell_title, titleArgs));
        TextView cryptoView = getBinding().tvBuyPrice;
        Object[] cryptoArgs = new Object[1];
        if (instrument != null) {
            cryptoSymbol = instrument.getProduct2Symbol();
        } else {
            cryptoSymbol = null;
        }
        cryptoArgs[0] = cryptoSymbol;
        cryptoView.setText(getString(R.string.receive_cryptocurrency, cryptoArgs));
        getBinding().tvQuantity.setText(this.data.etProduct2);
        getBinding().tvPrice.setText(this.data.etProduct1);
        ObderenLabelTextView balanceView = getBinding().tvBalance;
        String balance = this.data.balance;
        if (instrument != null) {
            balanceSymbol = instrument.getProduct1Symbol();
        } else {
            balanceSymbol = null;
        }
        // When selling, the balance is labelled with the first product's symbol instead of the
        // second.
        balanceView.setText(balance + ' ' + balanceSymbol);
    }
}
