/*
 * Fixed-capacity stack of reusable objects implementing the androidx Pools.Pool contract. release
 * pushes, acquire pops the most recently released instance, and size counts the filled slots at
 * the front of the array.
 */
package collect;

public class ObjectPool implements androidx.core.util.Pools.Pool {

    public final Object items;
    public int size = 0;

    public ObjectPool(int size, String items){
        this(size);
    }

    public ObjectPool(int maxSize){
        if (maxSize <= 0){
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        items = new Object[maxSize];
    }

    @Override
    public boolean release(Object instance) {
        int foundIndex = -1;
        // A linear identity scan of the filled slots, so releasing the same instance twice throws
        // while an equal but distinct object is accepted.
        for (int i = 0; i < size; i++) {
            if (((Object[])items)[i] == instance) {
                foundIndex = i;
                break;
            }
        }

        if (foundIndex != -1) {
            throw new IllegalStateException("Already in the pool!");
        }

        // When every slot is filled, the instance is refused with false and the caller keeps it.
        if (size < ((Object[])items).length) {
            ((Object[])items)[size] = instance;
            size++;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object acquire() {
        if (size > 0) {
            size--;
            Object element = ((Object[])items)[size];
            ((Object[])items)[size] = null; // Don't pin in memory
            return element;
        } else {
            return null;
        }
    }

}
