/*
 * Mutable holder for the settings one card scan needs. ScanPresenter copies recognizerSettings and
 * overlayStyle into its ResultHolder when constructed, and reads the other fields, such as delay,
 * maxAttempts and highResEnabled, while scanning.
 */
package scan;

import scanning.Scanner;
import settings.CameraSettings;
import settings.OverlayStyle;
import uisettings.UiSettings;

public final class ScanConfig
{
    public Scanner scanner;
    public com.microblink.entities.recognizers.a_2 recognizerSettings;
    public CameraSettings cameraSettings;
    public int delay;
    public boolean highResEnabled;
    public int maxAttempts;
    public OverlayStyle overlayStyle;
    public UiSettings uiSettings;

    /**
     * maxAttempts comes first in the argument list, ahead of scanner, unlike the field order.
     */
    public ScanConfig(final int maxAttempts, final Scanner scanner, final com.microblink.entities.recognizers.a_2 recognizerSettings, final CameraSettings cameraSettings, final OverlayStyle overlayStyle, final boolean highResEnabled, final int delay, final UiSettings uiSettings) {
        this.scanner = scanner;
        this.recognizerSettings = recognizerSettings;
        this.cameraSettings = cameraSettings;
        this.overlayStyle = overlayStyle;
        this.highResEnabled = highResEnabled;
        this.delay = delay;
        this.maxAttempts = maxAttempts;
        this.uiSettings = uiSettings;
    }
}
