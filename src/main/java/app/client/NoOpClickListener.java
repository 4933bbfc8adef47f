/*
 * Provides one shared click listener whose onClick reads GeneralHelper.INSTANCE and does nothing
 * else, so clicks are consumed with no effect.
 */
package app.client;

import android.view.View;

import com.obderen.android.utils.GeneralHelper;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        GeneralHelper generalHelper = GeneralHelper.INSTANCE;
    }
}
