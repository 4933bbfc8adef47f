/*
 * Fixed string lists held as static constants: order statuses, countries, domains, token symbols,
 * language codes, page paths, order states split into filled and open, two order types, and
 * transaction categories. Each list comes from listOf, so add and remove calls on it throw
 * UnsupportedOperationException. Lookups against these lists are exact and case-sensitive.
 */
package json;

import java.util.List;

public final class StatusConstants {
    public static final StatusConstants instance = null;

    public static final List<String> orderStatuses = kotlin.collections.CollectionsKt.listOf(
            new String[]{"AdminProcessing", "SystemProcessing", "AutoAccepted", "Delayed", "AmlProcessing", "AmlAccepted", "LimitsAccepted", "Submitted", "Confirmed", "ManuallyConfirmed", "Confirmed2Fa"});

    public static final List<String> countries = kotlin.collections.CollectionsKt.listOf(
            new String[]{"Philippines", "Singapore", "Hong Kong", "Thailand", "Indonesia", "Vietnam", "Malaysia", "South Korea", "Australia", "New Zealand"});

    public static final List<String> domains = kotlin.collections.CollectionsKt.listOf("exchange.example");

    public static final List<String> tokenSymbols = kotlin.collections.CollectionsKt.listOf(
            new String[]{"VELO", "BTZ"});

    public static final List<String> languages = kotlin.collections.CollectionsKt.listOf(
            new String[]{"EN", "TH"});

    public static final List<String> pagePaths = kotlin.collections.CollectionsKt.listOf(
            new String[]{"tof", "privacy-policy"});

    /**
     * filledStatuses and openStatuses share no entries, so a status string appears in at most one
     * of them. For example, "NEW" is open only, and lowercase "filled" is in neither list.
     */
    public static final List<String> filledStatuses = kotlin.collections.CollectionsKt.listOf(
            new String[]{"FILLED", "CANCELED", "EXPIRED"});

    public static final List<String> openStatuses = kotlin.collections.CollectionsKt.listOf(
            new String[]{"PARTIALLY_FILLED", "NEW"});

    public static final List<String> orderTypes = kotlin.collections.CollectionsKt.listOf(
            new String[]{"TAKE_PROFIT_MARKET", "STOP_MARKET"});

    public static final List<String> transactionTypes = kotlin.collections.CollectionsKt.listOf(
            new String[]{"Deposit", "Trading", "Withdraw"});
}
