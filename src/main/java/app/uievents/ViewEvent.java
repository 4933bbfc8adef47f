package app.uievents;

import app.position.state.OrderSummary;

/**
 * The event ConvertViewModel posts to its events LiveData when
 * crypto or staking data arrives from the bus, with the order summary it carries (null when there is none).
 */
public final class ViewEvent {
    public final OrderSummary summary;

    public ViewEvent(OrderSummary summary) {
        this.summary = summary;
    }
}
