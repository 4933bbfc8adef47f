/*
 * Takes one still picture synchronously. It starts the camera session and calls takePicture with a
 * callback that fills an AtomicReference and counts down a latch. It then blocks until the latch
 * opens, releases the camera and returns the stored result.
 */
package app.photo

import android.hardware.Camera
import device.CameraProvider
import device.CameraState
import device.PictureCallback
import exception.CameraException
import kotlinx.coroutines.runBlocking
import orientation.ImageOrientation
import result.PhotoResult
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

fun takePhoto(cameraProvider: CameraProvider): PhotoResult = runBlocking {
    val cameraState: CameraState = cameraProvider.cameraState().apply { session.start() }
    val camera: Camera = cameraState.camera
    val imageOrientation: ImageOrientation = cameraState.imageOrientation

    val degrees = imageOrientation.degrees
    val waiter = CountDownLatch(1)
    var result = AtomicReference<PhotoResult>()
    try {
        camera.takePicture(null, null, null, PictureCallback(result, degrees, waiter))
    } catch (e: RuntimeException) {
        try {
            cameraState.release()
        } catch (ignored: CameraException) {
        }
        throw e
    }
    waiter.await()
    // apply returns the result itself, so the release does not change the returned value.
    result.get().apply {
        try {
            cameraState.release()
        } catch (e: CameraException) {
            // 忽略释放相机时的异常
        }
    }
}
