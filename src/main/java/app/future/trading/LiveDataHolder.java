/*
 * Holds five untyped slots, each given its own fresh MutableLiveData when the holder is built with
 * any mode other than 1.
 */
package app.future.trading;

import androidx.lifecycle.MutableLiveData;

public final class LiveDataHolder {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

    /**
     * Example: mode 0 and mode 2 both fill all five slots; only the exact value 1 skips them.
     */
    public LiveDataHolder(int mode) {
        // Mode 1 leaves every field unset.
        if (mode != 1) {
            this.first = new MutableLiveData<>();
            this.second = new MutableLiveData<>();
            this.third = new MutableLiveData<>();
            this.fourth = new MutableLiveData<>();
            this.fifth = new MutableLiveData<>();
            return;
        }
    }
}
