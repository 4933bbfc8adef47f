package app.model

/**
 * The Kotlin constructor of DialogDetailDescription with its default arguments (every field but
 * value defaults to null); the Java class keeps only the decompiled form with the mask argument,
 * which Kotlin callers cannot name their arguments on.
 */
fun DialogDetailDescription(
    label: String? = null,
    labelColor: Int? = null,
    value: String,
    valueColor: Int? = null,
    subValue: String? = null,
    subValueColor: Int? = null,
    subLabel: String? = null,
    valueTag: String? = null,
    detailIcon: String? = null,
    isBold: Boolean? = null,
    isBoldValue: Boolean? = null
): DialogDetailDescription = DialogDetailDescription(
    label, labelColor, value, valueColor, subValue, subValueColor, subLabel, valueTag, detailIcon, isBold, isBoldValue, 0
)
