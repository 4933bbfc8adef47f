/*
 * Event carrying one network's fee entry, as held in feeList.
 */
package app.presenter;

import app.transfer.EstimatedNetworkFee;

public final class FeeLoaded implements app.presenter.FeeEvent {
    public final EstimatedNetworkFee fee;

    public FeeLoaded(EstimatedNetworkFee estimatedNetworkFee) {
        this.fee = estimatedNetworkFee;
    }
}
