/*
 * Turns a zoom fraction into a camera zoom step, throwing for values outside 0..1. The step is
 * applied only when the camera reports variable zoom. Any exception while writing parameters is
 * logged, not rethrown.
 */
package camera.zoom

import camera.device.CameraProvider
import camera.exception.ZoomLevelOutOfRangeException
import camera.parameter.Zoom

suspend fun CameraProvider.updateZoomLevel(zoomLevel: Float) {
    if (zoomLevel !in 0f..1f) {
        throw ZoomLevelOutOfRangeException(zoomLevel)
    }
    val cameraState = awaitCamera()
    // Only cameras that support variable zoom can take a zoom level
    if (cameraState.getCapabilities().zoom is Zoom.VariableZoom) {
        cameraState.statsTracker.beginSection()
        try {
            val parameters = cameraState.parameters ?: cameraState.camera.parameters
            // Scales to the device's zoom steps and truncates: maxZoom 30 and zoomLevel 0.5 give
            // 15, and 0.99 of 30 gives 29.
            parameters.zoom = (parameters.maxZoom * zoomLevel).toInt()
            cameraState.parameters = parameters
            cameraState.camera.parameters = parameters
        } catch (e: Exception) {
            cameraState.statsTracker.log("Unable to change zoom level to $zoomLevel e: ${e.message}")
        }
    }
}
