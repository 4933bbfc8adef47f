/*
 * Builds an asynchronous Handler, whose messages are not held back by sync barriers, on the main
 * looper and wraps it as a coroutine dispatcher. API 28 and above use Handler.createAsync. Older
 * versions try the three-argument constructor with an async flag, falling back to a plain Handler.
 */
package ui.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

@Volatile
private var choreographer: Choreographer? = null

/**
 * This is null if creating the handler or the dispatcher throws.
 */
private val mainHandler = runCatching {
    createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
}.getOrNull()

/** Creates an asynchronous handler for [looper], falling back to a plain one. */
fun createMainHandler(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= 28) {
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }
    val constructor = try {
        // The arguments are the looper, a callback and the async flag. If the constructor is
        // absent, the plain Handler returned below is synchronous.
        Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
    } catch (e: NoSuchMethodException) {
        return Handler(looper)
    }
    return constructor.newInstance(looper, null, true)
}
