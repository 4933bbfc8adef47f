/*
 * Click listener that does nothing; INSTANCE can be shared by any number of views, since it holds
 * no state.
 */
package app.dispatch4;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    public NoOpClickListener() {
    }

    @Override
    public final void onClick(View v) {
    }
}
