/*
 * Event carrying account positions. The constructor throws on a null list, so a caller with
 * nothing to show must pass an empty one.
 */
package app.presenter;

import app.account.model.AccountPosition;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PositionsLoaded implements app.presenter.FeeEvent {
    public final List<AccountPosition> positions;

    public PositionsLoaded(List<AccountPosition> positions) {
        super();
        Intrinsics.checkNotNullParameter(positions, "positions");
        this.positions = positions;
    }
}
