package app.qr;

/**
 * Unchecked wrapper for a QR encoding failure, so a failed encode stops the screen update.
 */
public final class QrCodeException extends RuntimeException {
    public QrCodeException(Throwable cause) {
        super(cause);
    }
}
