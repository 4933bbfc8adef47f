package exceptions

/** A QR image could not be drawn from its content; wraps ZXing's error. */
class QrEncodingException(cause: Throwable) : Exception(cause)
