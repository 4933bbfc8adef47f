/*
 * Event carrying one fee amount as a double, set by FeeCallback outside list mode.
 */
package app.presenter;

public final class WithdrawFeeLoaded implements app.presenter.FeeEvent {
    public final double value;

    public WithdrawFeeLoaded(double value) {
        super();
        this.value = value;
    }
}
