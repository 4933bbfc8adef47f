/*
 * Gets the camera state, points focus at the given point, restarts logging, then starts autofocus
 * with a one-count latch and waits on it for up to three seconds. If starting autofocus throws,
 * the error is logged with the device name and the result is Failure.
 */
package camera.focus

import focus.FocusPoint
import hardware.AutoFocusListener
import hardware.CameraProvider
import result.FocusResult
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Focuses the camera on the point and waits up to three seconds for autofocus to finish.
 */
suspend fun focusOnPoint(
    focusProvider: CameraProvider,
    point: FocusPoint,
): FocusResult {
    val state = focusProvider.awaitCameraState()
    state.focus(point)
    state.logger.restartLogging()
    val camera = state.camera
    val latch = CountDownLatch(1)
    try {
        // The latch is handed only to this listener, so only the listener can end the wait early.
        camera.autoFocus(AutoFocusListener(latch))
    } catch (e: Exception) {
        state.logger.warn("Failed to perform autofocus using device ${state.device.name} e: ${e.message}")
        return FocusResult.Failure
    }
    try {
        latch.await(3L, TimeUnit.SECONDS)
    } catch (e: InterruptedException) {
    }
    return FocusResult.Success
}
