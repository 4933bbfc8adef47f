/*
 * Callback that copies the obderenId from an id message into the transfer result fragment's
 * txtObderenId text view through getBinding. It returns Unit in every case.
 */
package app.trade.ui;

import app.viewstate.ObderenIdMessage;
import app.viewstate.ConversionState;

/**
 * Observer for conversion state. Only a ObderenIdMessage updates the view.
 */
public final class FragmentStateObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final TransferResultFragment fragment;

    public FragmentStateObserver(TransferResultFragment transferResultFragment) {
        super(1);
        this.fragment = transferResultFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument passes the cast and fails the instanceof check, so it is ignored. An
        // argument that is not a ConversionState throws ClassCastException.
        ConversionState conversionState = (ConversionState) obj;
        if (conversionState instanceof ObderenIdMessage) {
            this.fragment.getBinding().txtObderenId.setText(((ObderenIdMessage) conversionState).obderenId);
        }
        return kotlin.Unit.INSTANCE;
    }
}
