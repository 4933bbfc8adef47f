/*
 * Lets subclasses implement CancelListener while overriding only what they need, since onCancel
 * does nothing.
 */
package lifecycle;

public abstract class BaseCallbacks implements CancelListener {
    @Override
    public void onCancel() {
    }
}
