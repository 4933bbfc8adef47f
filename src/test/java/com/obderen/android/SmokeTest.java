/*
 * Checks under Robolectric that the app's resources load: the app name reads "Obderen" and a
 * drawable resolves by its raw id.
 */
package com.obderen.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.obderen.android.gl.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmokeTest {
    @Test
    public void resourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Obderen", context.getString(R.string.app_name));
        // No assertion is needed: an id that does not resolve throws, failing the test.
        context.getResources().getDrawable(2131231744, null);
    }
}
