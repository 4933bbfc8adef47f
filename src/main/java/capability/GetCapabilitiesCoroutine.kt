/*
 * Exposes a blocking call that reads capabilities from the provider's current state.
 */
package capability

import camera.CameraProvider
import kotlinx.coroutines.runBlocking

fun CameraProvider.getCapabilities() = runBlocking {
    provideState().getCapabilities()
}
