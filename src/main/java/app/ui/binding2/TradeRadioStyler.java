/*
 * Applies styled attributes to a trade radio group. It updates the group's secondary and tertiary
 * background resource ids, and when a flag is set it switches four option texts to a spot text
 * style. Finally it asks the group to refresh its radio selection.
 */
package app.ui.binding2;

import android.content.res.TypedArray;
import android.widget.TextView;

import com.obderen.android.module.future.ui.customview.ObderenTradeRadioGroup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TradeRadioStyler extends Lambda
    implements kotlin.jvm.functions.Function1 {

    public final ObderenTradeRadioGroup radioGroup;

    public TradeRadioStyler(final ObderenTradeRadioGroup group) {
        super(1);
        radioGroup = group;
    }

    @Override
    public final Object invoke(final Object o) {
        final TypedArray it = (TypedArray) o;
        final ObderenTradeRadioGroup group;

        Intrinsics.checkNotNullParameter(it, "it");

        final ObderenTradeRadioGroup radio = radioGroup;

        // Each background id uses the group's current value as its default, so an absent attribute
        // keeps the earlier value instead of resetting it.
        radio.secondaryBackgroundRes = it.getResourceId(
                2, radio.secondaryBackgroundRes);
        radio.tertiaryBackgroundRes = it.getResourceId(
                1, radio.tertiaryBackgroundRes);

        // The flag at index 0 defaults to false; only when it is true do the second through fifth
        // views get SpotRadioTextStyle.
        if (it.getBoolean(0, false)) {
            group = radioGroup;

            ((TextView) group.binding.secondView).setTextAppearance(
                    com.obderen.android.gl.R.style.SpotRadioTextStyle);
            ((TextView) radioGroup.binding.thirdView).setTextAppearance(
                    com.obderen.android.gl.R.style.SpotRadioTextStyle);
            ((TextView) radioGroup.binding.fourthView).setTextAppearance(
                    com.obderen.android.gl.R.style.SpotRadioTextStyle);
            ((TextView) radioGroup.binding.fifthView).setTextAppearance(
                    com.obderen.android.gl.R.style.SpotRadioTextStyle);
        }

        // Called whether or not the flag is set, after both background fields have been updated.
        radioGroup.refreshRadioSelection(true);

        return Unit.INSTANCE;
    }
}
