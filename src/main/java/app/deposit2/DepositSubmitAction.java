/*
 * Builds and sends a THB deposit ticket for the amount typed in the deposit conditions fragment,
 * or shows the KYC prompt when the fragment's initialized flag, set by DepositStateHandler from a
 * toggle event, is false. The typed text is stripped of grouping separators and combined with the
 * stored user info, a local timestamp and the device's first IPv4 address into a
 * CreateDepositTicket. The request runs on the IO scheduler, and its success and failure are
 * handled on the main thread by handlers bound to the view model, whose disposables hold the
 * subscription.
 */
package app.deposit2;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import app.api.model.CreateDepositTicket;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.utils.GeneralHelper;
import app.deposit.DepositErrorHandler;
import app.deposit.DepositResultHandler;
import app.deposit.DepositViewModel;
import app.dispatch4.ActivityEventDispatcher;
import app.dispatch4.SwitchConsumer;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.account.model.UserInfo;
import app.network2.AlphaPointClient;

/**
 * Submits a THB deposit ticket for the typed amount.
 */
public final class DepositSubmitAction extends Lambda implements Function0 {
    public final DepositConditionsFragment fragment;

    public DepositSubmitAction(DepositConditionsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        if (fragment.initialized) {

            // The next button shows loading from here on; DepositStateHandler clears it when an
            // error event arrives.
            DepositConditionsFragment.setNextButtonLoading(fragment, true);

            // Remove the grouping separators from the typed amount.
            String textNumber = fragment.getBinding().amount.getText().toString();
            // Only the grouping separator is removed, matching case; with "," as separator,
            // "1,250.50" becomes "1250.50" and the decimal separator stays.
            String amount = kotlin.text.StringsKt.replace(textNumber, GeneralHelper.instance.getGroupingSeparator(), "", false);

            DepositViewModel viewModel = fragment.getViewModel();
            Context context = fragment.requireContext();

            // Get the current date and time in the default locale.
            Locale locale = Locale.getDefault();
            // The pattern carries no zone, so the stamp is in the device's default time zone; the
            // same stamp fills both timestamp arguments of the request.
            String stamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale).format(new Date());

            UserInfo userInfo = SharedPrefs.INSTANCE.getUserInfo();
            Integer accountIdValue;
            int accountId;
            // Missing user info or a null account id gives -1; the user id below follows the same
            // rule and the user name falls back to "".
            if (userInfo != null && (accountIdValue = userInfo.getAccountId()) != null) {
                accountId = accountIdValue;
            } else {
                accountId = -1;
            }

            // Get the first non-loopback IPv4 address, or "" if there is none.
            String address;
            // The labeled block lets break lookup skip the final assignment, so a found IPv4
            // address is kept, while no match, no interfaces or any exception all end with address
            // set to "".
            lookup: {
                try {
                    List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                    for (NetworkInterface intf : interfaces) {
                        List<InetAddress> addresses = Collections.list(intf.getInetAddresses());
                        for (InetAddress sAddr : addresses) {
                            if (!sAddr.isLoopbackAddress()) {
                                address = sAddr.getHostAddress();
                                boolean isIPv4 = kotlin.text.StringsKt.indexOf(address, ':', 0, false) < 0;
                                if (isIPv4) {
                                    break lookup;
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {

                }
                address = "";
            }

            // Get the user's ID and name.
            Integer userIdValue;
            int userId;
            if (userInfo != null && (userIdValue = userInfo.getUserId()) != null) {
                userId = userIdValue;
            } else {
                userId = -1;
            }
            String userName;
            if (userInfo == null || (userName = userInfo.getUserName()) == null) {
                userName = "";
            }
            BigDecimal zero = new BigDecimal("0.0");
            Integer userIdValue2;
            int userId2;
            if (userInfo != null && (userIdValue2 = userInfo.getUserId()) != null) {
                userId2 = userIdValue2;
            } else {
                userId2 = -1;
            }
            String userName2;
            if (userInfo == null || (userName2 = userInfo.getUserName()) == null) {
                userName2 = "";
            }

            // The same stripped amount appears here as the Amount field and again as a separate
            // request argument.
            String depositInfo = "{\"ProductSymbol\":\"THB\",\"Amount\":\"" + amount + "\"}";

            CreateDepositTicket request = new CreateDepositTicket(
                    1, 1,
                    accountId,
                    3, "Thai Baht",
                    amount,
                    null,
                    address,
                    userId,
                    userName,
                    1,
                    "New",
                    zero,
                    userId2,
                    userName2,
                    0L,
                    depositInfo,
                    stamp,
                    stamp,
                    null, null
            );

            // Send the deposit ticket and hand the result to the view model.
            io.reactivex.rxjava3.core.Observable ticketRequest = app.network2.ExchangeApi.Companion.getService().createDepositTicket(request).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
            DepositResultHandler resultHandler = new DepositResultHandler(amount, context, viewModel);
            ActivityEventDispatcher onSuccess = new ActivityEventDispatcher(resultHandler, 22);
            DepositErrorHandler errorHandler = new DepositErrorHandler(viewModel);
            // Completion runs an empty action; addTo places the subscription in the view model's
            // disposables, so clearing them cancels a request still in flight.
            io.reactivex.rxjava3.kotlin.DisposableKt.addTo(ticketRequest.subscribe(onSuccess, new SwitchConsumer(errorHandler, 14), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), viewModel.disposables);
        } else {
            GeneralHelper instance = GeneralHelper.instance;
            FragmentActivity requireActivity = fragment.requireActivity();
            // In this branch no request is sent and the next button is never put into loading.
            instance.showKycPrompt(requireActivity);
        }

        return Unit.INSTANCE;
    }
}
