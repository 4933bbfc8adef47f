/*
 * Interface with no methods; DEFAULT is a shared anonymous instance of it.
 */
package app.ui;

public interface Defaults{

    public static final Defaults DEFAULT = new Defaults(){};
}
