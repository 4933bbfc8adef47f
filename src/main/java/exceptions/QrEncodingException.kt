package exceptions

/** A QR image could not be drawn from its content; wraps ZXing's error (was missing). */
class QrEncodingException(cause: Throwable) : Exception(cause)
