/*
 * View and number helpers shared by screens: visibility toggles, masking, coloured and clickable
 * spans, debounced text and click listeners, truncating US-locale number formats, themed icons and
 * tints, input filters, and sharing a card as an image. The only state kept between calls lives on
 * the view or inside a listener. maskText stores the clear text in the view's tag for unmaskText,
 * and each debounced listener keeps its own timer or pending runnable. pasteFromClipboard is built
 * on onDebouncedClickListener, and formatDecimalDown is built on Double.toFixedString.
 */
@file:JvmName("ViewUtilsKt")

package app.ui.widget

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import app.client.ErrorMessageMapper
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R

import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * GONE frees the layout space, unlike setEnabledAndVisible, which keeps it.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setEnabledAndVisible(enabled: Boolean) {
    if (enabled) {
        isEnabled = true
        visibility = View.VISIBLE
    } else {
        isEnabled = false
        // INVISIBLE keeps the disabled view's space, so siblings do not shift when it is hidden.
        visibility = View.INVISIBLE
    }
}

fun TextView.maskText() {
    // The check stops a second call from overwriting the tag with the mask itself, which would
    // lose the real text.
    if (text.toString() != "**********") {
        tag = text.toString()
        text = "**********"
    }
}

fun TextView.unmaskText() {
    // Any text containing "****" counts as masked and is restored from the tag, so this depends on
    // maskText having stored the text there first.
    if (text.toString().contains("****")) {
        text = tag.toString()
    }
}

/**
 * Each pair is (text, colour resource id). Each piece is coloured over its whole length and
 * appended in order, so [("Total: ", grey), ("5", green)] shows "Total: 5" in two colours.
 */
fun TextView.setColoredText(textColorPairs: List<Pair<String, Int>>) {
    val builder = SpannableStringBuilder()
    for ((first, second) in textColorPairs) {
        val spannable = SpannableString(first)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, second)),
            0,
            first.count(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(spannable)
    }
    // Lets any clickable spans in the text receive taps.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(SpannableString.valueOf(builder), TextView.BufferType.SPANNABLE)
}

/**
 * Returns whatever ErrorMessageMapper builds for this throwable, given default and a null third
 * argument. No stack trace is read here.
 */
fun Throwable.getStackTraceText(default: String): String = ErrorMessageMapper.INSTANCE.toMessage(this, default, null)

/**
 * Returns 0 when the fragment has no context. At density 2.0, 16 dp gives 32 px.
 */
fun Fragment.dpToPx(dp: Float): Float = context?.let { ctx ->
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, ctx.resources.displayMetrics
    )
} ?: 0f

/**
 * Only afterTextChanged forwards. Listeners are added rather than replaced, so calling this twice
 * registers two.
 */
fun EditText.afterTextChanged(action: (Editable) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            action(editable)
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    })
}

/**
 * Calls the listener only after typing pauses for delayMillis. Each edit cancels the pending run
 * and reschedules it, so typing "abc" quickly with 300 ms gives one call with "abc".
 */
fun EditText.onDebouncedChangedListener(delayMillis: Long, listener: (String) -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    // Reads the text when the runnable runs, not when it is posted, so the listener sees the
    // latest value.
    val runnable = Runnable {
        listener.invoke(text.toString())
    }

    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Clears any shown error as soon as an edit starts.
            error = null
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, delayMillis)
        }
    })
}

fun View.pasteFromClipboard(onPasteString: (String) -> Unit) {
    // With a 1500 ms debounce, it reads the first clip item. let returns Unit, so the elvis branch
    // runs only when the service, clip or item is missing, and onPasteString is called exactly
    // once, with "" when there is no text.
    onDebouncedClickListener(1500) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.primaryClip?.getItemAt(
            0
        )?.let {
            onPasteString(it.text?.toString() ?: "")
        } ?: onPasteString("")
    }
}

// Ignores clicks that follow the previous handled click within delayMillis.
fun View.onDebouncedClickListener(delayMillis: Long, action: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Each listener instance keeps its own time, starting at 0, so the first click passes
        // unless the device booted less than delayMillis ago.
        var lastClickTime: Long = 0

        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
                return
            }
            action()
            // The time is taken after action returns, so with 1500 ms, an action ending at 10.0 s
            // blocks clicks until 11.5 s.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

/**
 * Strips grouping commas, so "1,234.5" becomes "1234.5".
 */
fun String.format(): String = replace(",", "")

/**
 * US symbols give ',' grouping and '.' decimals whatever the device locale. Minimum and maximum
 * fraction digits are both decimalPlace, so 1234.567 with 2 places and DOWN gives "1,234.56".
 */
fun Double.toFixedString(decimalPlace: Int, mode: RoundingMode = RoundingMode.DOWN): SpannableString {
    val formatter = DecimalFormat("#,###.##", DecimalFormatSymbols(Locale.US))
    formatter.maximumFractionDigits = decimalPlace
    formatter.minimumFractionDigits = decimalPlace
    formatter.roundingMode = mode
    // BigDecimal.valueOf goes through the double's decimal string. This way 0.29 with 2 places
    // stays "0.29" instead of truncating its binary value 0.28999… to "0.28".
    val formatted = SpannableString(formatter.format(BigDecimal.valueOf(this))).toString()
    // Only an exact "0" becomes "0.00", so 0.7 with 0 places gives "0.00", while 0.0 with 2 places
    // is already "0.00".
    return SpannableString(if (formatted == "0") "0.00" else formatted)
}

/** The value with [decimals] places, cut down (toFixedString), as the convert screens call it. */
fun formatDecimalDown(value: Double, decimals: Int): String = value.toFixedString(decimals).toString()

/**
 * Uses the same truncating US format as the Double version, but without the "0" step, so 0.5 with
 * 0 places returns "0".
 */
fun BigDecimal.toFixedString(decimalPlace: Int): String {
    val formatter = DecimalFormat("#,###.##", DecimalFormatSymbols(Locale.US))
    formatter.maximumFractionDigits = decimalPlace
    formatter.minimumFractionDigits = decimalPlace
    formatter.roundingMode = RoundingMode.DOWN
    return SpannableString(formatter.format(this)).toString()
}

/**
 * Returns the opposite of isAscending, so the caller can store it as the next sort order. A null
 * torveLioState picks the normal icons.
 */
fun TextView.setSortIcon(isAscending: Boolean): Boolean {
    val ascendingIcon =
        if (SharedPrefUtil.isTorveLioState() == true) R.drawable.ic_simulator_ascending else R.drawable.ic_ascending
    val descendingIcon =
        if (SharedPrefUtil.isTorveLioState() == true) R.drawable.ic_simulator_descending else R.drawable.ic_descending

    return if (isAscending) {
        // The icon goes at the relative start, which is the right side in RTL layouts. The zeros
        // clear the top, end and bottom drawables.
        setCompoundDrawablesRelativeWithIntrinsicBounds(ascendingIcon, 0, 0, 0)
        false
    } else {
        setCompoundDrawablesRelativeWithIntrinsicBounds(descendingIcon, 0, 0, 0)
        true
    }
}

//region RADIO BUTTON
fun RadioButton.styleRadioButtonDefault() {
    // Gives the same result as styleRadioButton() with its defaults.
    this.setTextColor(ContextCompat.getColorStateList(context, R.drawable.radio_text_selector))
    this.setBackgroundResource(R.drawable.bg_btn_radio_secondary)
}

/**
 * Both arguments are resource ids: a background drawable and a resource read as a colour state
 * list.
 */
fun RadioButton.styleRadioButton(
    background: Int = R.drawable.bg_btn_radio_secondary, color: Int = R.drawable.radio_text_selector
) {
    this.setTextColor(ContextCompat.getColorStateList(context, color))
    this.setBackgroundResource(background)
}
//endregion

//region IMAGEVIEW ICON
fun ImageView.setFavorite(isFavorite: Boolean) {
    if (isFavorite) {
        this.setBackgroundResource(R.drawable.bg_filled_tertiary_end_radius4)
        this.setImageResource(R.drawable.ic_favorite_filled)
    } else {
        this.setBackgroundResource(R.drawable.bg_filled_secondary_end_radius4)
        this.setImageResource(R.drawable.ic_favorite_unfilled)
    }
}
//endregion

//region COLOR
fun TextView.setTextViewColor(color: Int) {
    this.setTextColor(ContextCompat.getColor(this.context, color))
}

fun Button.setButtonTextColor(color: Int) {
    this.setTextColor(ContextCompat.getColor(this.context, color))
}

fun TextView.setBackgroundTint(color: Int) {
    this.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this.context, color))
}

fun ImageView.tint(color: Int) {
    // SRC_IN keeps the image's alpha and replaces its colours, so the icon shape is filled with
    // the given colour.
    this.setColorFilter(ContextCompat.getColor(this.context, color), android.graphics.PorterDuff.Mode.SRC_IN)
}

fun ProgressBar.tintProgressDrawable(@ColorRes color: Int) {
    // Sets a colour filter on the indeterminate drawable, whereas setIndeterminateTint sets the
    // bar's tint list.
    this.indeterminateDrawable.setColorFilter(ContextCompat.getColor(this.context, color), android.graphics.PorterDuff.Mode.SRC_IN)
}

fun ProgressBar.setIndeterminateTint(@ColorRes color: Int) {
    this.indeterminateTintList =
        ColorStateList.valueOf(ContextCompat.getColor(this.context, color))
}

/**
 * Spans only the first occurrence of text in the current content. The click just resets the
 * selection, and overriding updateDrawState without super drops the default underline, so the
 * match only changes colour.
 */
fun TextView.linkify(text: String, @ColorRes color: Int) {
    val spannableString = SpannableString(this.text)
    var startPos = -1
    listOf(text).forEach {
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                Selection.setSelection((textView as TextView).text as Spannable, 0)
                textView.invalidate()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, color)
            }
        }

        // startPos starts at -1, so the search begins at 0. If the text is absent, indexOf gives
        // -1, no span is set, and the content is still reset as spannable.
        startPos = this.text.toString().indexOf(it, startPos + 1)
        if (startPos >= 0) spannableString.setSpan(clickableSpan, startPos, startPos + it.count(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}
//endregion

//region TEXTCHANGELISTENER
fun EditText.setTextChangedListener(listener: (String) -> Unit) {
    addTextChangedListener(TextChangedCallback(listener))
}
//endregion

//region ONCHECKEDCHANGELISTENER
fun CheckBox.setCheckedChangeListener(
    listener: (Boolean) -> Unit
) {
    this.setOnCheckedChangeListener(CheckedChangeCallback(listener))
}
//endregion

//region MAX LENGTH ON EDITTEXT
fun EditText.setMaxLength(length: Int) {
    // Assigning replaces every existing filter. A length of 0 or less leaves none, and on API 26+
    // DigitsFilter is used instead of MaxDecimalsFilter.
    filters = if (length > 0) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            arrayOf<InputFilter>(DigitsFilter(length))
        } else {
            arrayOf<InputFilter>(MaxDecimalsFilter(length))
        }
    } else {
        arrayOf<InputFilter>()
    }
}
//endregion

//region SHARE CARD AS IMAGE
fun CardView.shareCardAsImage() {
    // The card must already be laid out, since a width or height of 0 makes createBitmap throw.
    val bitmap: Bitmap =
        Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Renders the card's view tree into the bitmap, not the pixels on screen.
    this.draw(canvas)

    // The file name is fixed, so each share overwrites the previous layout.png in the app's
    // external Pictures folder.
    val imagesFolder = File(
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
        "layout.png"
    )
    // use closes the stream even if compress throws. PNG is lossless, so the quality value of 100
    // has no effect.
    FileOutputStream(imagesFolder).use { stream ->
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.flush()
    }

    // The authority from R.string.file_provider must match a declared FileProvider, or
    // getUriForFile throws IllegalArgumentException.
    val uri: Uri = FileProvider.getUriForFile(
        context,
        context.getString(R.string.file_provider),
        imagesFolder
    )
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
    shareIntent.type = "image/*"

    val chooser = Intent.createChooser(shareIntent, "Share Image")
    val resInfoList = context.packageManager.queryIntentActivities(
        chooser,
        PackageManager.MATCH_DEFAULT_ONLY
    )
    // Grants read and write access on the URI to each package that resolves for the chooser, on
    // top of the read flag carried by the intent.
    for (resolveInfo in resInfoList) {
        val packageName = resolveInfo.activityInfo.packageName
        context.grantUriPermission(
            packageName,
            uri,
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
    }
    context.startActivity(chooser)
}
//endregion
