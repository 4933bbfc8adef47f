package app.binance;

/**
 * Marker object that ListenKeyManager keeps (nothing reads it).
 */
public final class ListenKeySentinel {
}
