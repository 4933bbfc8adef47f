/*
 * Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart, served only by
 * JitPack, not by Maven Central): only the members the app calls.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
