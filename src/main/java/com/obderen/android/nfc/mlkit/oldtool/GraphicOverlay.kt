/*
 * Draws a collection of overlay graphics on this view during onDraw. The public lock object guards
 * the preview size fields and the graphic set while a draw pass runs, so other code can
 * synchronize on the same object.
 */
package com.obderen.android.nfc.mlkit.oldtool

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import java.util.HashSet

class GraphicOverlay(context: Context, attrs: AttributeSet) : View(context, attrs) {
    val lock = Any()
    var previewWidth = 0
    var previewHeight = 0
    private val graphics = HashSet<Graphic>()

    abstract class Graphic {
        abstract fun draw()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            if (previewWidth != 0 && previewHeight != 0) {
                canvas.width / previewWidth
                canvas.height / previewHeight
            }
            // HashSet iteration order is unspecified, so graphics draw in no fixed order relative
            // to each other.
            for (graphic in graphics) {
                graphic.draw()
            }
        }
    }
}
