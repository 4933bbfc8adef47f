/*
 * Runs when the balances LiveData delivers a value after a successful conversion. It detaches from
 * that LiveData, closes the dialog fragment, shows a success message and stores the new order
 * summary in the main activity.
 */
package app.convert.usdf;

import androidx.lifecycle.MutableLiveData;

import com.obderen.android.MainActivity;
import com.obderen.android.gl.R;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.position.state.OrderSummary;

public final class ConversionSuccessHandler extends Lambda<Unit> implements Function1<OrderSummary, Unit> {
    public final MutableLiveData<OrderSummary> $liveData;
    public final ConvertSmallBalancesFragment fragment;
    public final String $successMessage;

    public ConversionSuccessHandler(MutableLiveData<OrderSummary> liveData, ConvertSmallBalancesFragment fragment, String successMessage) {
        super(1);
        this.$liveData = liveData;
        this.fragment = fragment;
        this.$successMessage = successMessage;
    }

    @Override
    public final Unit invoke(OrderSummary orderSummary) {
        // Removing every observer this view lifecycle owner has on the LiveData stops later
        // balance updates from repeating the dismissal and the message.
        this.$liveData.removeObservers(this.fragment.getViewLifecycleOwner());
        this.fragment.dismissAllowingStateLoss();
        MainActivity mainActivity = this.fragment.getMainActivity();
        String string = this.$successMessage;
        // A null server message falls back to the conversion_success string resource.
        if (string == null) {
            String string2 = this.fragment.getString(R.string.conversion_success);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.conversion_success)");
            string = string2;
        }
        ActivityExtensionsKt.showSuccess(mainActivity, string);
        // A null summary skips the cache update and leaves the earlier cached data in place.
        if (orderSummary != null) {
            this.fragment.getMainActivity().setCachedCryptoData(orderSummary);
        }
        return Unit.INSTANCE;
    }
}
