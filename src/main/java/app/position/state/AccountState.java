/*
 * Holds one account's mutable position state as public fields: two lists of Position2, one list of
 * OpenOrder and five BigDecimal margin figures that callers read and overwrite directly.
 */
package app.position.state;

import app.model2.OpenOrder;
import app.model2.Position2;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class AccountState {
    public ArrayList<Position2> longOrders;
    public ArrayList<Position2> shortOrders;
    public ArrayList<OpenOrder> positions;
    public BigDecimal marginA;
    public BigDecimal marginB;
    public BigDecimal marginC;
    public BigDecimal marginD;
    public BigDecimal marginE;

    /**
     * Every margin starts at BigDecimal.ZERO and every list starts empty, so a fresh instance has
     * no null fields.
     */
    public AccountState() {
        BigDecimal ZERO = BigDecimal.ZERO;
        this.marginA = ZERO;
        this.marginB = ZERO;
        this.marginC = ZERO;
        this.marginD = ZERO;
        this.marginE = ZERO;
        this.longOrders = new ArrayList();
        this.shortOrders = new ArrayList();
        this.positions = new ArrayList();
    }
}
