/*
 * Observer for the conversion outcome of ConvertSmallBalancesFragment. A ServerMessage and an
 * ErrorMessage both return the convert button to its idle look: enabled, white text and progress
 * hidden. A server message then waits for the next value of the listener's balances LiveData and
 * passes it, with the message, to ConversionSuccessHandler. An error instead reports the
 * server_error string through the activity. Any other state is ignored.
 */
package app.convert.usdf;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.MutableLiveData;

import com.obderen.android.MainActivity;
import com.obderen.android.gl.R;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.widget.ViewUtilsKt;
import kotlin.Unit;
import app.viewstate.ConversionState;
import app.viewstate.ErrorMessage;
import app.viewstate.ServerMessage;

public final class ConversionResultObserver extends Lambda<Unit> implements Function1<ConversionState, Unit> {
    public final ConvertSmallBalancesFragment fragment;

    public ConversionResultObserver(ConvertSmallBalancesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(ConversionState state) {
        if (state instanceof ServerMessage) {
            // The message is kept for the success toast; ConversionSuccessHandler uses a default
            // text when it is null.
            String str = ((ServerMessage) state).message;
            this.fragment.getBinding().btnConvertBtz.setEnabled(true);
            AppCompatButton buttonConvert = this.fragment.getBinding().btnConvertBtz;
            Intrinsics.checkNotNullExpressionValue(buttonConvert, "binding.btnConvertBtz");
            ViewUtilsKt.setButtonTextColor(buttonConvert, R.color.white);
            AppCompatButton buttonConvert2 = this.fragment.getBinding().btnConvertBtz;
            Intrinsics.checkNotNullExpressionValue(buttonConvert2, "binding.btnConvertBtz");
            // hideProgress is given the text the button shows now, as the label to show once
            // progress is hidden.
            DrawableButtonExtensionsKt.hideProgress(buttonConvert2, this.fragment.getBinding().btnConvertBtz.getText().toString());
            ConvertSmallBalancesFragment.BalanceSource parentBalances = this.fragment.getListener();
            // With no listener or no balances LiveData, no success handling is registered, and
            // nothing here dismisses the fragment.
            MutableLiveData liveData = parentBalances != null ? parentBalances.getBalances() : null;
            if (liveData != null) {
                // 14 selects the success handler inside the shared observer wrapper
                ConversionSuccessHandler successHandler = new ConversionSuccessHandler(liveData, this.fragment, str);
                // The observer is bound to the view lifecycle, so it stops with the fragment's
                // view. The handler also removes it on the first value delivered.
                liveData.observe(this.fragment.getViewLifecycleOwner(), value -> successHandler.invoke((app.position.state.OrderSummary) value));
            }
        } else if (state instanceof ErrorMessage) {
            this.fragment.getBinding().btnConvertBtz.setEnabled(true);
            AppCompatButton buttonConvert3 = this.fragment.getBinding().btnConvertBtz;
            Intrinsics.checkNotNullExpressionValue(buttonConvert3, "binding.btnConvertBtz");
            ViewUtilsKt.setButtonTextColor(buttonConvert3, R.color.white);
            AppCompatButton buttonConvert4 = this.fragment.getBinding().btnConvertBtz;
            Intrinsics.checkNotNullExpressionValue(buttonConvert4, "binding.btnConvertBtz");
            DrawableButtonExtensionsKt.hideProgress(buttonConvert4, this.fragment.getBinding().btnConvertBtz.getText().toString());
            MainActivity mainActivity = this.fragment.getMainActivity();
            String string = this.fragment.getString(R.string.server_error);
            ActivityExtensionsKt.handleErrorMessage(mainActivity, string);
        }
        return Unit.INSTANCE;
    }
}
