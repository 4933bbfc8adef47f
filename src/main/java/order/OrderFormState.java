package order;

/**
 * What the futures order form holds while the user fills
 * it in (FuturesTradeFragment.tradeState): the entered quantity, amount and prices, the latest
 * mark, ask and bid prices, the symbol's leverage setting and the available balance. Everything
 * starts at zero, leverage at 1.
 */
public final class OrderFormState {
    public double quantity;
    public double amount;
    public double limitPrice;
    public double stopPrice;
    public double markPrice;
    public double askPrice;
    public double bidPrice;
    public int leverage = 1;
    public String marginType = "";
    public double positionAmount;
    public double availableBalance;
}
