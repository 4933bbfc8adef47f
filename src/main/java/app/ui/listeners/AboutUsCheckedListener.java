/*
 * Turns a checked toggle into an endpoint switch: it shows a short toast and stores a base URL in
 * the shared preference store, while unchecking stores nothing, leaving the last stored URL in
 * effect.
 */
package app.ui.listeners;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.ui.AboutUsFragment;

public final class AboutUsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final AboutUsFragment fragment;

    public AboutUsCheckedListener(AboutUsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Mode 0 sets the FDC base URL; any other mode value, negative ones included, sets the
        // leaderboard base URL.
        switch (this.mode) {
            case 0:
                if (isChecked) {
                    // requireContext throws if the fragment is detached, and the URL on the next
                    // line is then never stored.
                    Toast.makeText(this.fragment.requireContext(), "FDC - Preprod", Toast.LENGTH_SHORT).show();
                    SharedPrefs.INSTANCE.setFdcBaseUrl("https://preprod-card.exchange.example/");
                }
                return;
            default:
                if (isChecked) {
                    Toast.makeText(this.fragment.requireContext(), "Future Leaderboard - PROD", Toast.LENGTH_SHORT).show();
                    SharedPrefs.INSTANCE.setLeaderboardBaseUrl("https://metrics.exchange.example/");
                }
                return;
        }
    }
}
