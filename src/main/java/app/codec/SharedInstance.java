/*
 * getInstance lazily creates one SharedInstance on its first call and returns that object
 * afterwards; because the method is synchronized, concurrent first calls cannot each create their
 * own.
 */
package app.codec;

public final class SharedInstance {
    public static SharedInstance instance;

    public static  synchronized SharedInstance getInstance() {
        SharedInstance inst;
        if (instance != null) {
            inst = instance;
        } else {
            var inst2 = new SharedInstance();
            instance = inst2;
            inst = inst2;
        }
        return inst;
    }
}
