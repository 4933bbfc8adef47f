/*
 * Wraps one untyped delegate whose real type depends on the constructor used: a translucent Paint,
 * a system MessageChannel, a lowercased host list, an ArrayList, a length filter, or an
 * OcrOverlayView made by createView. Every method casts the delegate to the type it needs, so it
 * works only on a holder built for that role and throws on the cast otherwise. The OCR overlay
 * methods need createView to run first, since it stores the view and registers the holder with its
 * owner. The ScanPresenter and Matrix delegates can only come from the Any? constructor or the
 * public field.
 */
package app.overlay

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import channel.MessageChannel
import com.microblink.geometry.Quadrilateral
import com.microblink.metadata.detection.points.DisplayablePointsDetection
import com.microblink.view.recognition.RecognizerRunnerView
import core.ChannelCodecs
import core.OverlayLifecycle
import core.RawFrame
import detection.DetectionType
import factory.OverlayViewFactory
import filters.LegacyMaxLengthFilter
import frames.TransformFactory
import http.ParsedUrl
import listener.OverlayCallback
import listener.OverlayListener
import messaging.BinaryMessenger
import ocr.OcrOverlayView
import owner.OverlayOwner
import paint.PaintSource
import scan.ScanPresenter
import tags.ConstructorTag
import transform.TransformProvider
import java.util.Locale

class OverlayHolder : OverlayLifecycle, OverlayViewFactory, PaintSource, OverlayListener, TransformProvider {
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    // Only kind 5 holds a paint; any other kind leaves the delegate empty.
    constructor(kind: Int, tag: ConstructorTag?) {
        if (kind == 5) {
            val paint = Paint()
            delegate = paint
            // Alpha 100 of 255 keeps areas drawn with this paint partly see-through.
            paint.alpha = 100
        }
    }

    constructor(messenger: BinaryMessenger) {
        // Channel named flutter/system with the system codec; onMemoryPressure sends on it.
        delegate = MessageChannel<Any?>(messenger, "flutter/system", ChannelCodecs.SYSTEM_CODEC)
    }

    constructor(hostFilterList: List<String>) {
        // Entries are lowercased with Locale.US so the result does not vary with the device
        // locale; isHostAllowed compares the host against them as given.
        delegate = hostFilterList.map {
            it.lowercase(Locale.US)
        }
    }

    constructor(count: Int) {
        // count only sets the initial capacity; the list starts empty.
        delegate = ArrayList<Any?>(count)
    }

    constructor(filter: LegacyMaxLengthFilter) {
        delegate = filter
    }

    override fun dispose() {
        (delegate as ScanPresenter).clearMetadata()
    }

    override fun onDisplayablePoints(detections: DisplayablePointsDetection?) {
        // detections must not be null; only OCR_RESULT detections reach the view and all others
        // are dropped.
        if (detections!!.e == DetectionType.OCR_RESULT) {
            (delegate as OcrOverlayView).onDetection(detections)
        }
    }

    override fun clear() {
        (delegate as OcrOverlayView).items.clear()
    }

    /**
     * Builds the overlay from the runner view's context and orientations, keeps it as the delegate
     * and registers this holder on the owner; clear, setCallback, setOrientation and
     * onDisplayablePoints rely on that.
     */
    override fun createView(rrv: RecognizerRunnerView, owner: OverlayOwner): View {
        val overlay = OcrOverlayView(rrv.context, rrv.hostScreenOrientation, rrv.initialOrientation)
        rrv.m(overlay)
        delegate = overlay
        owner.holder = this
        return overlay
    }

    fun addAllSpread(values: Any?) {
        if (values == null) return
        // Collection is tested before Iterable because every Collection is also Iterable and can
        // take the bulk addAll; Iterators are drained one by one.
        @Suppress("UNCHECKED_CAST")
        when (values) {
            is Array<*> -> if (values.isNotEmpty()) {
                (delegate as ArrayList<Any?>).apply {
                    // Grows capacity once before the bulk add; empty arrays skip both steps.
                    ensureCapacity(size + values.size)
                    addAll(values)
                }
            }
            is Collection<*> -> (delegate as ArrayList<Any?>).addAll(values)
            is Iterable<*> -> for (element in values) {
                (delegate as ArrayList<Any?>).add(element)
            }
            is Iterator<*> -> values.forEach { element ->
                (delegate as ArrayList<Any?>).add(element)
            }
            else -> throw UnsupportedOperationException("Don't know how to spread ${values::class.java}")
        }
    }

    // Fills the four areas between the quadrilateral and the canvas edges.
    override fun drawOutsideQuadrilateral(quadrilateral: Quadrilateral, canvas: Canvas) {
        val paint = delegate as Paint
        // Each path runs from two quad corners through two canvas corners: a and b bound the top
        // band, b and d the left, d and c the bottom, c and a the right. The bands cover just the
        // outside when a lies toward the top-right, b top-left, d bottom-left and c bottom-right;
        // filling closes each path.
        canvas.drawPath(Path().apply {
            moveTo(quadrilateral.a.x, quadrilateral.a.y)
            lineTo(canvas.width.toFloat(), 0f)
            lineTo(0f, 0f)
            lineTo(quadrilateral.b.x, quadrilateral.b.y)
        }, paint)
        canvas.drawPath(Path().apply {
            moveTo(quadrilateral.b.x, quadrilateral.b.y)
            lineTo(0f, 0f)
            lineTo(0f, canvas.height.toFloat())
            lineTo(quadrilateral.d.x, quadrilateral.d.y)
        }, paint)
        canvas.drawPath(Path().apply {
            moveTo(quadrilateral.d.x, quadrilateral.d.y)
            lineTo(0f, canvas.height.toFloat())
            lineTo(canvas.width.toFloat(), canvas.height.toFloat())
            lineTo(quadrilateral.c.x, quadrilateral.c.y)
        }, paint)
        canvas.drawPath(Path().apply {
            moveTo(quadrilateral.c.x, quadrilateral.c.y)
            lineTo(canvas.width.toFloat(), canvas.height.toFloat())
            lineTo(canvas.width.toFloat(), 0f)
            lineTo(quadrilateral.a.x, quadrilateral.a.y)
        }, paint)
    }

    // "*" allows every host; an entry also allows its subdomains.
    fun isHostAllowed(url: ParsedUrl): Boolean {
        val host = url.host
        @Suppress("UNCHECKED_CAST")
        val hostFilterList = delegate as List<String>
        // An entry b.c allows b.c and a.b.c but not ab.c, since the suffix must follow a dot; an
        // empty list allows nothing.
        return hostFilterList.any { it == "*" || host == it || host.endsWith(".$it") }
    }

    fun onMemoryPressure() {
        // Sends a map with type memoryPressure and no reply handler.
        @Suppress("UNCHECKED_CAST")
        (delegate as MessageChannel<Any?>).send(hashMapOf("type" to "memoryPressure"), null)
    }

    override fun getPaint(): Paint = delegate as Paint

    override fun setCallback(callback: OverlayCallback) {
        (delegate as OcrOverlayView).setListener(callback)
    }

    override fun setOrientation(it: Int) {
        (delegate as OcrOverlayView).setHostActivityOrientation(it)
    }

    fun size(): Int {
        return (delegate as ArrayList<*>).size
    }

    fun add(element: Any?) {
        @Suppress("UNCHECKED_CAST")
        (delegate as ArrayList<Any?>).add(element)
    }

    /**
     * Follows ArrayList.toArray: fills the given array when it is large enough, otherwise returns
     * a new one.
     */
    fun toArray(array: Array<Any?>): Array<Any?> {
        @Suppress("UNCHECKED_CAST")
        return (delegate as ArrayList<Any?>).toArray(array)
    }

    override fun createTransformed(transform: Any?): Any {
        // The delegate must be a Matrix and transform a RawFrame; either cast throws otherwise.
        val matrix = delegate as Matrix
        return TransformFactory.DelegatingTransform(transform as RawFrame, matrix)
    }
}
