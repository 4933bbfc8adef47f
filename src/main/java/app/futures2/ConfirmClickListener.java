/*
 * Click handler for a position row's share action: it gathers the row's values into a
 * PositionInfoDisplay and passes that to the adapter's onShareClick callback.
 */
package app.futures2;

import android.view.View;

import com.obderen.android.ui.custom.ObderenTextView;

import app.model2.Position2;
import app.model2.PositionInfoDisplay;

public final class ConfirmClickListener implements View.OnClickListener {
    public final FuturesPositionsAdapter adapter;
    public final FuturesPositionsAdapter.PositionViewHolder holder;
    public final Position2 item;

    public ConfirmClickListener(FuturesPositionsAdapter futuresPositionsAdapter, FuturesPositionsAdapter.PositionViewHolder positionViewHolder, Position2 position2) {
        this.adapter = futuresPositionsAdapter;
        this.holder = positionViewHolder;
        this.item = position2;
    }

    @Override
    public final void onClick(View view) {
        FuturesPositionsAdapter adapter = this.adapter;
        FuturesPositionsAdapter.PositionViewHolder holder = this.holder;
        Position2 item = this.item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
        // Label, PnL, entry and mark price are read from the row's text views at click time, so
        // they match what is on screen; leverage and symbol come from the captured item, e.g.
        // leverage 10 and symbol BTCUSDT give "10x" and "BTCUSDT Perpetual".
        adapter.getOnShareClick().invoke(new PositionInfoDisplay(holder.getBinding().lblPosition.getText().toString(), item.getLeverage() + "x",
                ((ObderenTextView) holder.getBinding().pnl).getText(), item.getSymbol() + " Perpetual",
                ((ObderenTextView) holder.getBinding().entryPrice).getText(), ((ObderenTextView) holder.getBinding().markPrice).getText()));
    }
}
