/*
 * Enum whose four constants carry fixed int codes 0 to 3, exposed through ValueHolder.getValue.
 */
package app.encoding;

public enum VehicleType implements ValueHolder {
    /**
     * Unknown type.
     */
    TYPE_UNKNOWN(0),

    /**
     * Thin type.
     */
    TYPE_THIN(1),

    /**
     * Thick type.
     */
    TYPE_THICK(2),

    TYPE_GMV(3);

    public final int value;

    private VehicleType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
