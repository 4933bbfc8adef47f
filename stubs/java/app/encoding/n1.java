/*
 * Stand-in for the value class app.encoding.n1 of the Firebase encoder pieces, which neither the
 * first commit nor a served library holds (see README). unnamed.UiHelpers.copyAndCreate(map, value)
 * builds one from an int; only that constructor and the value it keeps are here.
 */
package app.encoding;

public final class n1 {
    public final int value;

    public n1(int value) {
        this.value = value;
    }
}
