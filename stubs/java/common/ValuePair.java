// Stand-in for the document-scanning SDK's (BlinkID) product/version pair, which no registry serves:
// app/camera/scan/ProductInfo's builder reads its two values.
package common;

public class ValuePair {
    public Object first;
    public Object second;
}
