package json;

import java.util.List;

public final class StatusConstants {
    /**
     * instance is always null, so the lists are read statically.
     */
    public static final StatusConstants instance = null;

    /**
     * These values are mixed-case words, while the status lists further down are upper case with
     * underscores.
     */
    public static final List<String> orderStatuses = a0.e_2.Z(
            new String[]{"AdminProcessing", "SystemProcessing", "AutoAccepted", "Delayed", "AmlProcessing", "AmlAccepted", "LimitsAccepted", "Submitted", "Confirmed", "ManuallyConfirmed", "Confirmed2Fa"});

    public static final List<String> countries = a0.e_2.Z(
            new String[]{"Philippines", "Singapore", "Hong Kong", "Thailand", "Indonesia", "Vietnam", "Malaysia", "South Korea", "Australia", "New Zealand"});

    public static final List<String> domains = a0.e_2.Y("exchange.example");

    public static final List<String> tokenSymbols = a0.e_2.Z(
            new String[]{"VELO", "BTZ"});

    public static final List<String> languages = a0.e_2.Z(
            new String[]{"EN", "TH"});

    public static final List<String> pagePaths = a0.e_2.Z(
            new String[]{"tof", "privacy-policy"});

    /**
     * filledStatuses and openStatuses share no entry, and together they hold five names.
     */
    public static final List<String> filledStatuses = a0.e_2.Z(
            new String[]{"FILLED", "CANCELED", "EXPIRED"});

    public static final List<String> openStatuses = a0.e_2.Z(
            new String[]{"PARTIALLY_FILLED", "NEW"});

    public static final List<String> orderTypes = a0.e_2.Z(
            new String[]{"TAKE_PROFIT_MARKET", "STOP_MARKET"});

    public static final List<String> transactionTypes = a0.e_2.Z(
            new String[]{"Deposit", "Trading", "Withdraw"});
}
