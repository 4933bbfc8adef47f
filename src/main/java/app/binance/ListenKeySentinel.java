package app.binance;

/**
 * Marker object that ListenKeyManager keeps (was missing; nothing reads it).
 */
public final class ListenKeySentinel {
}
