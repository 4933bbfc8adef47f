/*
 * Applies a futures account update to the positions cached in the view model's asset repository,
 * then republishes them with the USDT cross-wallet balance. It takes the first balance whose asset
 * symbol is exactly "USDT". For each position stream whose symbol ends in "USDT", it copies the
 * amount, entry price, unrealized profit, margin type and update time into the first cached
 * position with the same symbol. Streams with no cached match are skipped, so positions are
 * updated but never added. The cached list is changed in place and then passed to
 * publishPositions.
 */
package app.future.trading;

import app.event.FuturesUserAccountUpdate;

import app.model2.BalanceStream;
import app.model2.Position2;
import app.model2.PositionStream;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public final class UpdateBalancesAction extends Lambda implements Function1 {
    public final FutureTradingViewModel viewModel;

    public UpdateBalancesAction(FutureTradingViewModel futureTradingViewModel) {
        super(1);
        this.viewModel = futureTradingViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FuturesUserAccountUpdate futuresUserAccountUpdate = (FuturesUserAccountUpdate) obj;
        Iterable balances = futuresUserAccountUpdate.data.getBalances();
        // Stays empty when there are no balances, no USDT balance, or a null cross-wallet value;
        // the empty string later parses to no number and becomes zero.
        String balanceCrossWallet = "";
        if (balances != null) {
            Iterator balanceIterator = balances.iterator();
            while (true) {
                if (!balanceIterator.hasNext()) {
                    // obj is reused as the search result: null when the loop runs out, otherwise
                    // the first USDT balance.
                    obj = null;
                    break;
                }
                obj = balanceIterator.next();
                if (Intrinsics.areEqual(((BalanceStream) obj).getAssetSymbol(), "USDT")) {
                    break;
                }
            }
            BalanceStream balanceStream = (BalanceStream) obj;
            if (balanceStream != null) {
                String balanceCrossWallet2 = balanceStream.getBalanceCrossWallet();
                if (balanceCrossWallet2 != null) {
                    balanceCrossWallet = balanceCrossWallet2;
                }
            }
        }
        // This is the repository's own list, so the setters below change the shared cached
        // positions directly.
        ArrayList<Position2> cachedPositions = this.viewModel.getAssetRepository().getFutureData().longOrders;
        Iterable positions = futuresUserAccountUpdate.data.getPositions();
        if (positions != null) {
            ArrayList<PositionStream> usdtStreams = new ArrayList<>();
            for (Object stream : positions) {
                // Case-sensitive suffix test: "BTCUSDT" passes, while "BTCusdt" and "BTCBUSD" do
                // not.
                if (kotlin.text.StringsKt.endsWith(((PositionStream) stream).getSymbol(), "USDT", false)) {
                    usdtStreams.add((PositionStream) stream);
                }
            }
            for (PositionStream positionStream : usdtStreams) {
                Iterator<Position2> positionIterator = cachedPositions.iterator();
                while (true) {
                    if (!positionIterator.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = positionIterator.next();
                    // Only the first cached position with an equal symbol is updated; any later
                    // position with the same symbol keeps its old values.
                    if (Intrinsics.areEqual(((Position2) obj).getSymbol(), positionStream.getSymbol())) {
                        break;
                    }
                }
                Position2 position = (Position2) obj;
                if (position != null) {
                    position.setPositionAmt(positionStream.getPositionAmount());
                    position.setEntryPrice(positionStream.getEntryPrice());
                    position.setUnRealizedProfit(positionStream.getUnrealizedPNL());
                    position.setMarginType(positionStream.getMarginType());
                    // Every stream in one event gets the event's single updateTime, not a time of
                    // its own.
                    position.setUpdateTime(futuresUserAccountUpdate.updateTime);
                }
            }
        }
        FutureTradingViewModel futureTradingViewModel = this.viewModel;
        // Example: "1250.75" becomes 1250.75, while an empty or non-numeric string gives null and
        // falls back to zero.
        BigDecimal balance = kotlin.text.StringsKt.toBigDecimalOrNull(balanceCrossWallet);
        if (balance == null) {
            balance = BigDecimal.ZERO;
        }
        // The second argument is always null here; positions and balance are published together
        // once all updates are applied.
        futureTradingViewModel.publishPositions(cachedPositions, null, balance);
        return Unit.INSTANCE;
    }
}
