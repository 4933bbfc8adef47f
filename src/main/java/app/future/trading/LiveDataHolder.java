package app.future.trading;

import androidx.lifecycle.x_2;

/**
 * Mode 1 gives an empty holder that callers fill themselves; any other mode gives a fully built
 * one.
 */
public final class LiveDataHolder {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

    public LiveDataHolder(int mode) {
        // Mode 1 leaves every field unset.
        if (mode != 1) {
            // Each field gets its own new instance, so the five never share state.
            this.first = new x_2<>();
            this.second = new x_2<>();
            this.third = new x_2<>();
            this.fourth = new x_2<>();
            this.fifth = new x_2<>();
            return;
        }
    }
}
