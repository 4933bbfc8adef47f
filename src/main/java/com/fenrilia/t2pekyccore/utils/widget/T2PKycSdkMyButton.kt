/*
 * Icon button that reads a font and two icon names from its XML attributes and draws each named
 * icon as a 17dp compound drawable on the left or right. Construction applies the font, records
 * styleId, iconLeft and iconRight, and installs both drawables tinted with the default text color.
 * Each later setTextColor rebuilds the icons from the stored names in the new color. Disabling the
 * button also dims it to 30% alpha.
 */
package com.fenrilia.t2pekyccore.utils.widget

import android.content.Context
import android.util.AttributeSet
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.widget.IconButton
import dimens.DimensionUtils
import androidx.core.content.res.ResourcesCompat
import styles.StyleableAttrs

class T2PKycSdkMyButton(context: Context, attrs: AttributeSet?) :
    IconButton(context, attrs) {
    /**
     * Taken from index 3 of StyleableAttrs.customAttrs, and null when the attribute is absent.
     */
    var styleId: String? = null
    /**
     * Icon name from custom attribute index 1, kept so setIconDrawableColor can rebuild the left
     * icon; null or empty means no left icon.
     */
    var iconLeft: String? = null
    /**
     * Icon name from index 2, used the same way for the right-hand icon.
     */
    var iconRight: String? = null

    init {
        intArrayOf(
            android.R.attr.fontFamily, android.R.attr.background
        ).apply {
            // Index 0 of this array is fontFamily; a resource id of 0 means none was given, so the
            // inherited typeface stays.
            context.obtainStyledAttributes(
                attrs, this
            ).also { typedArray ->
                val fontFamily = typedArray.getResourceId(0, 0)
                if (fontFamily != 0) {
                    this@T2PKycSdkMyButton.typeface = ResourcesCompat.getFont(
                        context, fontFamily
                    )
                }
                typedArray.recycle()
            }
        }.apply {
            context.obtainStyledAttributes(
                attrs, StyleableAttrs.customAttrs, 0, 0
            ).also { typedArray ->
                styleId = typedArray.getString(3)

                iconLeft = typedArray.getString(1)
                // The icon takes the current default text color so it matches the label until
                // setTextColor changes both.
                val iconLeftDrawable: IconDrawable? =
                    if (iconLeft.isNullOrEmpty()) {
                        null
                    } else {
                        IconDrawable(context, iconLeft)
                            .color(this@T2PKycSdkMyButton.textColors.defaultColor)
                            .sizeDp(17)
                            .apply {
                                // Bounds must be set explicitly because setCompoundDrawables draws
                                // with whatever bounds the drawable already has, unlike the
                                // intrinsic-bounds variant.
                                setBounds(
                                    0,
                                    0,
                                    DimensionUtils.dpToPx(17, context),
                                    DimensionUtils.dpToPx(17, context)
                                )
                            }
                    }

                iconRight = typedArray.getString(2)
                val iconRightDrawable: IconDrawable? =
                    if (!iconRight.isNullOrEmpty()) {
                        IconDrawable(context, iconRight)
                            .color(this@T2PKycSdkMyButton.textColors.defaultColor)
                            .sizeDp(17).apply {
                                setBounds(
                                    intrinsicWidth - DimensionUtils.dpToPx(17, context),
                                    0,
                                    DimensionUtils.dpToPx(17, context),
                                    DimensionUtils.dpToPx(17, context)
                                )
                                this@T2PKycSdkMyButton.setPadding(
                                    paddingLeft + DimensionUtils.dpToPx(17, context),
                                    paddingTop,
                                    paddingRight,
                                    paddingBottom
                                )
                            }
                    } else {
                        null
                    }

                // The top and bottom slots are always empty; either side may be null.
                setCompoundDrawables(iconLeftDrawable, null, iconRightDrawable, null)

                typedArray.recycle()
            }
        }
    }

    /**
     * Rebuilds both icons from the stored names in the new color. The bounds match those set in
     * init.
     */
    private fun setIconDrawableColor(color: Int) {
        setCompoundDrawables(
            if (iconLeft.isNullOrEmpty()) null else IconDrawable(context, iconLeft)
                .color(color)
                .sizeDp(17)
                .apply {
                    setBounds(
                        0,
                        0,
                        DimensionUtils.dpToPx(17, context),
                        DimensionUtils.dpToPx(17, context)
                    )
                },
            null,
            if (iconRight.isNullOrEmpty()) {
                // This runs while the arguments are evaluated, before setCompoundDrawables. With
                // no right icon, the left padding is kept as it is.
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom
                )
                null
            } else IconDrawable(context, iconRight)
                .color(color)
                .sizeDp(17).apply {
                    setBounds(
                        intrinsicWidth - DimensionUtils.dpToPx(17, context),
                        0,
                        DimensionUtils.dpToPx(17, context),
                        DimensionUtils.dpToPx(17, context)
                    )
                },
            null
        )
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The enabled state drives opacity: 1 when enabled and 0.3 when disabled, applied on every
        // call.
        alpha = if (enabled) {
            1f
        } else {
            0.3f
        }
    }

    override fun setTextColor(color: Int) {
        // The icons are rebuilt from iconLeft and iconRight with the passed color, so they keep
        // following the text after construction.
        super.setTextColor(color)
        setIconDrawableColor(color)
    }
}
