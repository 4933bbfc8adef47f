/*
 * Turns a percentage choice, given as a fraction, into an order quantity on the futures trade
 * fragment. Accounts without KYC verification, or with no available balance, get the transfer
 * dialog instead. Otherwise a reference price is picked by market type. A zero price sets the
 * quantity to 0. Any other price leads to one of two results. With reduce-only ticked, the
 * fraction is taken of the matching open position's absolute size. Otherwise it is taken of the
 * fragment's maximum amount.
 */
package futures.ui;

import app.asset.credit.AssetViewModel;
import app.futures.dialogs.TransferFuturesDialog;
import app.instrument.market.InstrumentViewModel;
import app.model2.InstrumentBinance;
import app.model2.Position2;
import order.OrderFormState;

import com.obderen.android.module.future.ui.customview.ObderenTradeTextField;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.Objects;

public final class AmountPercentLambda extends Lambda<Unit> implements Function1<Double, Unit> {
    public final FuturesTradeFragment fragment;

    public AmountPercentLambda(FuturesTradeFragment futuresTradeFragment) {
        super(1);
        this.fragment = futuresTradeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Double fraction) {
        double price;
        Object matchedPosition = null;
        double share = fraction.doubleValue();
        // The KYC check runs first, so an unverified account sees the transfer dialog whatever its
        // balance.
        if (!ActivityExtensionsKt.checkKycVerified(this.fragment.mainActivity)) {
            new TransferFuturesDialog().show(this.fragment.getChildFragmentManager(), (String) null);
        } else if (this.fragment.tradeState.availableBalance > 0.0d) {
            FuturesTradeFragment futuresTradeFragment = this.fragment;
            // code is the market type's ordinal plus one. Code 2 reads the current-price view,
            // code 3 the stop price, and every other code the limit price.
            int code = futuresTradeFragment.marketType.ordinal() + 1;
            double positionSize = 0.0d;
            if (code != 2) {
                if (code != 3) {
                    OrderFormState tradeState = futuresTradeFragment.tradeState;
                    // Without a limit price yet, take the current futures price.
                    if (tradeState.limitPrice == 0.0d) {
                        InstrumentViewModel futuresViewModel = futuresTradeFragment.getFuturesViewModel();
                        InstrumentBinance instrumentBinance = futuresTradeFragment.selectedInstrument;
                        tradeState.limitPrice = futuresViewModel.getFuturePrice(instrumentBinance != null ? instrumentBinance.getSymbol() : null);
                        ObderenTradeTextField obderenTradeTextField = futuresTradeFragment.getBinding().fieldLimitPrice;
                        // The fetched futures price is also written into the limit price field.
                        obderenTradeTextField.setAmount(futuresTradeFragment.tradeState.limitPrice, false);
                    }
                    price = futuresTradeFragment.tradeState.limitPrice;
                } else {
                    price = futuresTradeFragment.tradeState.stopPrice;
                }
            } else {
                price = futuresTradeFragment.getBinding().currentPriceView.getCurrentAmount();
            }
            // The price is only tested for zero. A non-zero price does not enter either amount
            // calculation below.
            if (price == 0.0d) {
                futuresTradeFragment.onQuantityChanged(0.0d);
            } else if (futuresTradeFragment.getBinding().chkReduce.checked) {
                // Reduce only: take the percentage of the open position's size.
                AssetViewModel futuresDataViewModel = futuresTradeFragment.getFuturesDataViewModel();
                InstrumentBinance instrumentBinance2 = futuresTradeFragment.selectedInstrument;
                if (instrumentBinance2 != null) {
                    // The first entry in shortOrders whose symbol equals the selected instrument's
                    // symbol is taken. With no selected instrument, the size stays 0.
                    Iterator<Position2> it = futuresDataViewModel.getState().getFutureData().shortOrders.iterator();
                    while (it.hasNext()) {
                        Position2 next = it.next();
                        if (Objects.equals(next.getSymbol(), instrumentBinance2.getSymbol())) {
                            matchedPosition = next;
                            break;
                        }
                    }
                    Position2 position2 = (Position2) matchedPosition;
                    if (position2 != null) {
                        // A missing position, a null amount or text that does not parse leaves the
                        // size at 0. The absolute value is used, so an amount of -4 with a
                        // fraction of 0.25 gives a quantity of 1.
                        String quantity = position2.getPositionAmt();
                        if (quantity != null) {
                            Double doubleOrNull = StringsKt.toDoubleOrNull(quantity);
                            if (doubleOrNull != null) {
                                positionSize = Math.abs(doubleOrNull.doubleValue());
                            }
                        }
                    }
                }
                futuresTradeFragment.onQuantityChanged(positionSize * share);
            } else {
                ObderenTradeTextField obderenTradeTextField2 = futuresTradeFragment.getBinding().fieldAmount;
                // Outside reduce-only, the amount field gets maxAmount times the fraction. For
                // example, a maxAmount of 200 with 0.5 gives 100.
                obderenTradeTextField2.setAmount(futuresTradeFragment.maxAmount * share, false);
            }
        } else {
            // A balance of zero or less also gets the transfer dialog.
            new TransferFuturesDialog().show(this.fragment.getChildFragmentManager(), (String) null);
        }
        return Unit.INSTANCE;
    }
}
