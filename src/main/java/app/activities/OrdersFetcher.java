package app.activities;

/**
 * What OrdersViewModel's fetcher does. Each call loads one page of the account's open
 * orders or order history, from the server when remote is true, else from the stored copy, and
 * hands the result to the view model's subjects.
 */
public interface OrdersFetcher {
   void fetchOpenOrders(int page, boolean remote);

   void fetchOrderHistory(int page, boolean remote);
}
