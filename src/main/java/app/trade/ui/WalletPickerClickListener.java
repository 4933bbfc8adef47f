/*
 * Click handler shared by two of AmountFragment's views, which are told apart by mode. Mode 0
 * marks the picker as touched and opens the fragment's picker anchored at the clicked view. Any
 * other mode toggles the coin list popup under the coin selector. It shares the isPopupShowing
 * flag with WalletSelectionCallback. The toggle is skipped when walletTo is FDW or GL_FUTURES, or
 * walletFrom is GL_FUTURES.
 */
package app.trade.ui;

import android.view.View;
import android.widget.ListPopupWindow;

public final class WalletPickerClickListener implements View.OnClickListener {
    /**
     * 0 selects the picker branch; every other value selects the popup toggle.
     */
    public final int mode;
    public final AmountFragment fragment;

    public WalletPickerClickListener(AmountFragment amountFragment, int mode) {
        this.mode = mode;
        this.fragment = amountFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                AmountFragment amountFragment = this.fragment;
                kotlin.reflect.KProperty<Object>[] properties = AmountFragment.propertyReferences;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(amountFragment, "this$0");
                // pickerTouched is set before showPicker runs, so the fragment already sees the
                // flag while opening the picker.
                amountFragment.pickerTouched = true;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
                amountFragment.showPicker(view);
                return;
            }
            default: {
                AmountFragment amountFragment = this.fragment;
                kotlin.reflect.KProperty<Object>[] properties = AmountFragment.propertyReferences;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(amountFragment, "this$0");
                MarketType walletTo = amountFragment.walletTo;
                // walletTo and walletFrom must be set before this view is clicked; an unset one
                // throws an uninitialized-property exception instead of being skipped.
                if (walletTo == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("walletTo");
                    throw null;
                } else if (walletTo == MarketType.FDW) {
                    return;
                } else {
                    if (walletTo == MarketType.GL_FUTURES) {
                        return;
                    }
                    MarketType walletFrom = amountFragment.walletFrom;
                    if (walletFrom == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("walletFrom");
                        throw null;
                    } else if (walletFrom == MarketType.GL_FUTURES) {
                        return;
                    } else {
                        ListPopupWindow listPopupWindow = amountFragment.listPopupWindow;
                        if (listPopupWindow != null) {
                            // The anchor is reset on every click, so the popup always opens under
                            // the coin selector.
                            listPopupWindow.setAnchorView(amountFragment.getBinding().coinSelector);
                            // Toggles by the fragment's flag rather than by asking the window.
                            // Anything that hides the popup must therefore also clear
                            // isPopupShowing, as WalletSelectionCallback does.
                            if (amountFragment.isPopupShowing) {
                                amountFragment.isPopupShowing = false;
                                ListPopupWindow currentWindow = amountFragment.listPopupWindow;
                                if (currentWindow != null) {
                                    currentWindow.dismiss();
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listPopupWindow");
                                    throw null;
                                }
                            } else {
                                amountFragment.isPopupShowing = true;
                                ListPopupWindow currentWindow = amountFragment.listPopupWindow;
                                if (currentWindow != null) {
                                    currentWindow.show();
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listPopupWindow");
                                    throw null;
                                }
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listPopupWindow");
                            throw null;
                        }
                    }
                }
                return;
            }
        }
    }
}
