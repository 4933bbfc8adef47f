package app.viewstate;

/**
 * Posted when the server created the withdraw ticket (CreateWithdrawTicket result true).
 */
public final class WithdrawSuccess implements ConversionState {}
