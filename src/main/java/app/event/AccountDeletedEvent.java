package app.event;

/**
 * Posted on RxBus after a bank account was deleted (ManageBankAccountFragment); carries no data.
 */
public final class AccountDeletedEvent {}
