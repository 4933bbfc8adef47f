/*
 * Shared top-level helpers and constants. They cover 16-byte block padding and doubling, a
 * length-first byte-array comparison, null-aware ordering, and combining context sets. They also
 * build camera lens info, convert focus modes to their string form, and compute point bounds.
 * parseSettings turns request text into KycSettings; startKycActivity stores those settings and a
 * callback in KycSdk, checks them and launches the activity. wrapFailure and throwIfFailure form a
 * pair: one boxes an exception in Result.Failure as Any, and the other rethrows it later.
 * SharedUtils implements three factory interfaces, and its companion holds two separate instances.
 */
package app.utils

import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.hardware.Camera
import com.fenrilia.t2pekycsdk.view.T2PKYCActivity
import components.DefaultInstance
import errors.ErasureException
import kyc.Environment
import kyc.KycSettings
import kyc.Language
import kyc.KycSdk
import focus.FocusMode
import types.FlexibleType
import types.InlineClassUtils
import types.KotlinType
import types.SimpleType
import services.Services
import provider.InstanceFactory
import provider.ProviderContext
import reflection.KTypeImpl
import json.Injector
import json.RequestParams
import json.StringValue
import data.DataHelper
import data.ValueHelper
import modules.ModuleBuilder
import factories.SortedSetFactory
import outcome.Result
import helpers.UiHelpers
import descriptors.ClassDescriptor
import contexts.CombinedContext
import contexts.ContextSet
import lens.CameraLensInfo
import lens.LensFacing
import java.io.IOException
import java.util.Arrays
import java.util.TreeSet
import kotlin.experimental.or
import kotlin.experimental.xor
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KTypeParameter

@JvmField
val dataBlockB = byteArrayOf(
    0xc1.toByte(),
    0x6,
    0x7a,
    0x88.toByte(),
    0x6e,
    0xdd.toByte(),
    0x68,
    0x21,
    0xba.toByte(),
    0xdb.toByte(),
    0xa8.toByte(),
    0x14,
    0x5f,
    0xe9.toByte(),
    0x9c.toByte(),
    0x5b,
    0xf3.toByte(),
    0xfa.toByte(),
    0x18,
    0x5d
)

@JvmField
val dataBlockC = byteArrayOf(
    0x47,
    0x5e,
    0x63,
    0x57,
    0x97.toByte(),
    0x76,
    0x5b,
    0xfb.toByte(),
    0xa1.toByte(),
    0xfc.toByte(),
    0x9e.toByte(),
    0x25,
    0xd4.toByte(),
    0xfd.toByte(),
    0xa1.toByte(),
    0xea.toByte(),
    0xfe.toByte(),
    0x9c.toByte(),
    0xc5.toByte(),
    0xec.toByte()
)

@JvmField
val dataBlockE = byteArrayOf(
    0x55,
    0xa4.toByte(),
    0xbc.toByte(),
    0xf1.toByte(),
    0x3c,
    0xc4.toByte(),
    0x10,
    0xae.toByte(),
    0x90.toByte(),
    0x2c,
    0x76,
    0x26,
    0xc3.toByte(),
    0xfa.toByte(),
    0x4,
    0xe4.toByte(),
    0x25,
    0x55,
    0x37,
    0xc0.toByte()
)

@JvmField
val dataBlockJ = byteArrayOf(
    0x57,
    0xd8.toByte(),
    0x4d,
    0x30,
    0xd3.toByte(),
    0x41,
    0xee.toByte(),
    0xfc.toByte(),
    0x4a,
    0xe9.toByte(),
    0xed.toByte(),
    0xe8.toByte(),
    0x85.toByte(),
    0x7e,
    0xd,
    0x3a,
    0xa8.toByte(),
    0xf5.toByte(),
    0xfd.toByte(),
    0xf3.toByte()
)

fun String.toBuilder(): StringBuilder = UiHelpers.newBuilderWith(this)

@Throws(IOException::class)
fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    // The transform, when given, takes precedence. A null element matches the CharSequence? branch
    // and is passed to Appendable.append(null), which appends "null". A Char uses the char
    // overload rather than toString.
    when {
        transform != null -> append(transform(element))
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

// Pads a partial block to 16 bytes with a single 0x80 marker byte followed by zeros
fun padBlock(x: ByteArray): ByteArray {
    // A full 16-byte input is rejected because there would be no room for the marker. An empty
    // input gives 0x80 followed by 15 zero bytes, and a 3-byte input keeps bytes 0 to 2 and puts
    // 0x80 at index 3.
    require(x.size < 16) { "x must be smaller than a block." }
    val padded = Arrays.copyOf(x, 16)
    padded[x.size] = 0x80.toByte()
    return padded
}

@JvmField
val dataBlockH = byteArrayOf(
    0x4,
    0xb0.toByte(),
    0xd3.toByte(),
    0xc3.toByte(),
    0xe8.toByte(),
    0x8f.toByte(),
    0x53,
    0x26,
    0xd5.toByte(),
    0xd5.toByte(),
    0x9c.toByte(),
    0xe4.toByte(),
    0x5a,
    0x30,
    0x8a.toByte(),
    0x3,
    0x6b,
    0xb7.toByte(),
    0x6f,
    0x0
)

fun <T : Comparable<T?>?> compareNullable(n0: T?, n1: T?): Int {
    return when {
        // The same reference, including both null, gives 0; otherwise null sorts before any
        // non-null value.
        n0 === n1 -> 0
        n0 === null -> -1
        n1 === null -> +1
        else -> n0.compareTo(n1)
    }
}

fun combine(first: ContextSet, second: ContextSet): ContextSet =
    when {
        // An empty side is dropped, so no CombinedContext wraps an empty set.
        first.isEmpty() -> second
        second.isEmpty() -> first
        else -> CombinedContext(first, second)
    }

/**
 * Returned as Any so it can be stored where a success value would go; throwIfFailure rethrows it.
 */
fun wrapFailure(exception: Throwable): Any {
    return Result.Failure(exception)
}

@JvmField
val dataBlockF = byteArrayOf(
    0xbe.toByte(),
    0x7,
    0x73,
    0x3,
    0x3a,
    0x5d,
    0x7,
    0xa2.toByte(),
    0xb8.toByte(),
    0x88.toByte(),
    0x6a,
    0x87.toByte(),
    0xa4.toByte(),
    0xd4.toByte(),
    0xbc.toByte(),
    0x2a,
    0xaa.toByte(),
    0xa0.toByte(),
    0x8e.toByte(),
    0xa1.toByte()
)

// Shifts the 16-byte block left by one bit, folding the carried-out top bit back in with 0x87
fun ByteArray.doubleBlock(): ByteArray {
    val value = this
    require(value.size == 16) { "value must be a block." }

    val doubled = ByteArray(16)
    for (i in 0 until 16) {
        // Each byte shifts left and then takes the top bit of the next byte. For example, 0x81
        // followed by 0x80 becomes (0x02 | 1) = 0x03.
        doubled[i] = (value[i].toInt() shl 1 and 0xfe).toByte()
        if (i < 15) {
            doubled[i] = (doubled[i] or (value[i + 1].toInt() shr 7 and 0x01).toByte())
        }
    }

    // value[0].toInt() is sign-extended, so shr 7 yields -1 when the top bit is set (masking to
    // 0x87) and 0 otherwise (leaving byte 15 unchanged).
    doubled[15] =
        (doubled[15] xor (value[0].toInt() shr 7 and 0x87).toByte())

    return doubled
}

@JvmField
val dataHelper = DataHelper()

@JvmField
val valueHelper = ValueHelper()

fun getCameraLensInfo(cameraId: Int): CameraLensInfo {
    // Facing value 2 maps to External and any other unlisted value throws. Mirroring is turned on
    // only for the front lens.
    val cameraInfo = Camera.CameraInfo().also { info -> Camera.getCameraInfo(cameraId, info) }
    val lens = when (cameraInfo.facing) {
        Camera.CameraInfo.CAMERA_FACING_FRONT -> LensFacing.Front
        Camera.CameraInfo.CAMERA_FACING_BACK -> LensFacing.Back
        2 -> LensFacing.External
        else -> throw IllegalArgumentException("Lens position ${cameraInfo.facing} is not supported.")
    }

    return CameraLensInfo(
        cameraId = cameraId,
        cameraLensFacing = lens,
        cameraOrientation = CameraOrientation.orientationOf(cameraInfo.orientation),
        isMirrorEnabled = lens == LensFacing.Front
    )
}

@JvmField
val dataBlockI = byteArrayOf(
    0xb2.toByte(),
    0x22,
    0x4f,
    0x21,
    0x5b,
    0x98.toByte(),
    0x75,
    0x68,
    0x28,
    0x42,
    0xb6.toByte(),
    0xf5.toByte(),
    0xc6.toByte(),
    0x6b,
    0x69,
    0x23,
    0x78,
    0xd6.toByte(),
    0xe2.toByte(),
    0x4e
)

fun KClassifier.eraseToClass(): KClass<*> = when (this) {
    is KClass<*> -> this
    is KTypeParameter -> {
        val bounds = upperBounds
        // Prefers a bound whose class descriptor kind is neither 2 nor 5, otherwise the first bound
        val bound = bounds.firstOrNull {
            val descriptor = (it as KTypeImpl).type.typeConstructor().descriptor() as? ClassDescriptor
            descriptor != null && descriptor.kind() != 2 && descriptor.kind() != 5
        } ?: bounds.firstOrNull()
        if (bound != null) {
            bound.classifier?.eraseToClass()
                ?: throw ErasureException("Cannot calculate JVM erasure for type: $bound")
        } else {
            Any::class
        }
    }
    else -> throw ErasureException("Cannot calculate JVM erasure for type: $this")
}

fun KotlinType.isInlineClassType(): Boolean {
    val kotlinType = this.block()
    // True when block() yields a SimpleType, or a FlexibleType whose upper bound is a SimpleType.
    return kotlinType is SimpleType || (kotlinType is FlexibleType && kotlinType.upperBound is SimpleType)
}

fun KotlinType.isInlineType(): Boolean {
    return InlineClassUtils.isInline(this)
}

infix fun ByteArray.bytesEqual(b: ByteArray): Boolean {
    // Arrays of different length are unequal at once. Otherwise the loop stops at the first
    // mismatch, and two empty arrays are equal.
    this.size != b.size && return false
    this.indices.forEach { if (this[it] != b[it]) return false }
    return true
}

fun module(moduleDeclaration: ModuleBuilder.() -> Unit) : ModuleBuilder {
    // The declaration lambda runs with the new builder as receiver before the builder is returned.
    val module = ModuleBuilder(false)
    moduleDeclaration.invoke(module)
    return module
}

@JvmField
val dataBlockD = byteArrayOf(
    0x66,
    0x92.toByte(),
    0x23,
    0x96.toByte(),
    0x77,
    6,
    0x45,
    0x43,
    0x11,
    0x66,
    0x66,
    0x65,
    0x9f.toByte(),
    0x53,
    0x98.toByte(),
    0xb,
    0x87.toByte(),
    0x92.toByte(),
    0xb7.toByte(),
    0x5b
)

fun parseSettings(dataString: String): KycSettings {
    // Each field is read by name; a missing field or a value that is not a StringValue leaves the
    // setting null. The "type" field must be present, because the !! throws a NullPointerException
    // if getParam returns null.
    val result = Injector().parse(dataString, RequestParams::class.java)
    val type = result.getParam("type")
    val authorization = result.getParam("authorization")
    val userRef = result.getParam("userRef")
    val fcmToken = result.getParam("fcmToken")
    val serviceCode = result.getParam("serviceCode")
    val sessionCode = result.getParam("sessionCode")
    val nationality = result.getParam("nationality")
    val language = result.getParam("language")
    val environment = result.getParam("environment")
    val logo = result.getParam("logo")

    val environmentStr = (environment as? StringValue)?.asString()
    // Any environment other than the three listed ones, including a missing one, falls back to
    // PRODUCTION, and any language other than "th" falls back to EN.
    val env = when (environmentStr) {
        "mockup" -> Environment.MOCK_UP
        "dev" -> Environment.DEV
        "test" -> Environment.TEST
        else -> Environment.PRODUCTION
    }

    val languageStr = (language as? StringValue)?.asString()
    val lang = when (languageStr) {
        "th" -> Language.TH
        else -> Language.EN
    }

    val settings = KycSettings().apply {
        this.type = (type!! as? StringValue)?.asString()
        this.authorization = (authorization as? StringValue)?.asString()
        this.userRef = (userRef as? StringValue)?.asString()
        this.fcmToken = (fcmToken as? StringValue)?.asString()
        this.serviceCode = (serviceCode as? StringValue)?.asString()
        this.sessionCode = (sessionCode as? StringValue)?.asString()
        this.nationality = (nationality as? StringValue)?.asString()
        this.language = lang
        this.environment = env
        this.logo = (logo as? StringValue)?.asString()
    }
    return settings
}

@Throws(Exception::class)
fun startKycActivity(
    context: Context,
    settings: KycSettings,
    callback: KycSdk.KycCallback?
) {
    // Settings and callback are stored before the checks, so they stay set on KycSdk even when an
    // exception follows. Authorization and userRef must both be non-empty.
    KycSdk.settings  = settings
    KycSdk.callback = callback

    if (settings.authorization.isNullOrEmpty()) {
        throw Exception("Please specify T2PKYCSetting.authorization")
    }

    if (settings.userRef.isNullOrEmpty()) {
        throw Exception("Please specify T2PKYCSetting.userRef")
    }

    val intent = Intent(context, T2PKYCActivity::class.java).apply {
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}

val FocusMode.text: String
    get() = when (this) {
        // These strings are the focus-mode values used by the android.hardware.Camera parameters.
        FocusMode.Auto -> "auto"
        FocusMode.Edof -> "edof"
        FocusMode.Fixed -> "fixed"
        FocusMode.Infinity -> "infinity"
        FocusMode.Macro -> "macro"
        FocusMode.ContinuousPicture -> "continuous-picture"
        FocusMode.ContinuousVideo -> "continuous-video"
    }

fun FloatArray.boundsOf(): RectF {
    val output = RectF(
        Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY,
        Float.NEGATIVE_INFINITY,
        Float.NEGATIVE_INFINITY
    )

    // The array is read as x,y pairs, with a trailing odd value ignored. Each coordinate is
    // rounded to one decimal, so 1.26 becomes round(12.6)/10 = 1.3.
    var i = 1
    while (i < this.size) {
        val left = (Math.round(this[i - 1] * 10.0f) / 10.0f)
        val top = (Math.round(this[i] * 10.0f) / 10.0f)
        output.left = if (left < output.left) left else output.left
        output.top = if (top < output.top) top else output.top
        output.right = if (left > output.right) left else output.right
        output.bottom = if (top > output.bottom) top else output.bottom
        i += 2
    }

    // For an empty array the bounds keep their infinities, and sort() swaps them so that left is
    // -inf and right is +inf.
    output.sort()
    return output
}

/**
 * Corners are listed clockwise from top-left (top-left, top-right, bottom-right, bottom-left) as
 * x,y pairs, the same layout boundsOf reads.
 */
fun RectF.rectToArray() = floatArrayOf(left, top, right, top, right, bottom, left, bottom)

fun throwIfFailure(value: Any?) {
    // Any value that is not a Result.Failure is left alone, so a plain success value passes
    // through silently.
    if (value is Result.Failure) {
        throw value.exception
    }
}

@JvmField
val dataBlockG = byteArrayOf(
    0x1d,
    0xe7.toByte(),
    0xe,
    0x42,
    0xbe.toByte(),
    0xa5.toByte(),
    0x9a.toByte(),
    0x80.toByte(),
    0x45,
    0x92.toByte(),
    0xf5.toByte(),
    0xc9.toByte(),
    0x9e.toByte(),
    0x30,
    0x8c.toByte(),
    0x60,
    0x1c,
    0xdd.toByte(),
    0x3c,
    0x7e
)

/**
 * The class has no fields, so every instance behaves the same.
 */
class SharedUtils : SortedSetFactory , DefaultValueProvider, InstanceFactory {

    override fun defaultValue(): Any {
        val flag = ConfigFlags.flag
        return Services.instance.get().value()
    }

    override fun createInstance(context: ProviderContext): Any {
        return DefaultInstance()
    }

    override fun createSortedSet(): Any {
        // A new TreeSet with natural ordering is built on each call, so its elements must be
        // mutually Comparable.
        return TreeSet<Any>()
    }

    companion object {
        /**
         * `instance` and `sharedInstance` are two distinct objects, not aliases of one another.
         */
        @JvmField
        val instance = SharedUtils()

        @JvmField
        val sharedInstance = SharedUtils()
    }
}
