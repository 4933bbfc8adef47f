/*
 * Applies styled attributes to a wallet amount view. Index 1 gives the label text, and the integer
 * at index 0 picks the info icon's visibility.
 */
package app.ui.binding2;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.obderen.android.module.future.ui.customview.ObderenWalletAmountView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class WalletAmountStyler extends Lambda implements kotlin.jvm.functions.Function1 {

    public final ObderenWalletAmountView walletView;

    public WalletAmountStyler(final ObderenWalletAmountView view) {
        super(1);
        walletView = view;
    }

    @Override
    public final Object invoke(final Object o) {
        final TypedArray it = (TypedArray) o;

        Intrinsics.checkNotNullParameter(it, "it");
        ((TextView) walletView.binding.label).setText(it.getString(1));
        // Mode 0 shows the icon, 1 makes it invisible but keeps its space, and 2 removes it from
        // layout. An absent attribute defaults to 2, and any other value leaves the visibility as
        // it was.
        switch (it.getInt(0, 2)) {
            case 0:
                ((AppCompatImageView) walletView.binding.imgInfo).setVisibility(View.VISIBLE);
                break;
            case 1:
                ((AppCompatImageView) walletView.binding.imgInfo).setVisibility(View.INVISIBLE);
                break;
            case 2:
                ((AppCompatImageView) walletView.binding.imgInfo).setVisibility(View.GONE);
                break;
        }

        return Unit.INSTANCE;
    }
}
