package app.deposit2;

import app.account.model.DepositTicket2;

/**
 * DepositStateHandler drives this view: it sets tickets, reloads, and hides progress after a
 * ticket is loaded.
 */
public interface DepositView {

    //region show/hide
    void showProgress();

    void hideProgress();
    //endregion

    //region actions
    /**
     * Set a condition to accepted
     * @param isAccepted boolean value of accepted
     */
    void setConditionAccepted(boolean isAccepted);

    /**
     * Get selected deposit ticket
     * @return DepositTicket2
     */
    DepositTicket2 getSelectedAccount();

    /**
     * Set the {@link DepositTicket2}
     * @param account DepositTicket2 object
     */
    void setAccount(DepositTicket2 account);

    /**
     * When a loaded ticket arrives, reload() is called before setAccount() and hideProgress().
     */
    void reload();

    void close();

    /** Shows the deposit's result screen (the ticket was processed or rejected). */
    void showRetry();
    //endregion

    //region back actions
    void showBack();
    //endregion
}
