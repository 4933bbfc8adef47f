package app.camera.scan;

/**
 * Enumeration of Products for which information provides Product Info
 */
public enum Product {
    /**
     * build stores name(), so renaming a constant changes the reported product name.
     */
    Pdf417Mobi,
    PhotoPay,
    BlinkID,
    BlinkInput,
    InvalidProduct
}
