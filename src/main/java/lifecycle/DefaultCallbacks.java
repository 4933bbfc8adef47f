/*
 * Adds no-op onStart and release on top of BaseCallbacks, so subclasses override only the
 * callbacks they use.
 */
package lifecycle;

public abstract class DefaultCallbacks extends BaseCallbacks implements StartListener {
    @Override
    public void onStart() {
    }

    public void release() {
    }
}
