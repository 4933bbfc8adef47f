/*
 * Holds the settings for one face-capture session: session token, user reference, language,
 * license and encryption keys, server base URL, an optional theme of hex colors and optional text
 * overrides. getMapFaceTecString turns those text overrides into a map keyed by Android string
 * resource ids.
 */
package com.fenrilia.t2pekyccore.service.model.facetec

import android.content.Context

/**
 * Every string field defaults to empty and theme and faceTecLocalizations default to null, so a
 * no-argument instance is valid and callers fill fields afterwards.
 */
data class FacetTecRequestModel(
    var sessionToken: String = "",
    var userRef: String = "",
    var language: String = "",
    var deviceLicenseKeyIdentifier: String = "",
    var faceMapEncryptionKey: String = "",
    var zoomProductionKey: String = "",
    var zoomServerBaseURL: String = "",
    var theme: Theme? = null,
    var faceTecLocalizations: Map<String, String>? = null,
) {
    data class Theme(
        var color: Color = Color()
    )

    /**
     * Each field holds a "#RRGGBB" hex string, and any field left out keeps the default shown.
     */
    data class Color(
        // color base
        var primary: String = "#FFFFFF",

        var secondary: String = "#FFFFFF",

        var background: String = "#FFFFFF",

        var highlightBackground: String = "#F6F9FF",

        var tabBackground: String = "#EBF1FD",

        var line: String = "#DFE1F3",

        var border: String = "#DFE1F3",

        var tagBackground: String = "#E0FFF6",

        var inactiveLine: String = "#BBBEC5",

        var activeLine: String = "#00CA8D",

        var alertLine: String = "#FF4949",

        // Text

        var primaryText: String = "#0D1029",

        var secondaryText: String = "#787A86",

        var titleText: String = "#3C4166",

        var alertText: String = "#FF4949",

        var inactiveText: String = "#BBBEC5",

        var activeText: String = "#00CA8D",

        var placeHolderText: String = "#BBBEC5",

        var inactiveTitle: String = "#787A86",

        var defaultButtonText: String = "#FFFFFF",

        var secondaryButtonText: String = "#3C4166",

        var recommendText: String = "#00CA8D",

        // Button

        var secondaryButtonBackground: String = "#3C4166",

        var inactiveButtonBackground: String = "#BBBEC5",

        var defaultButtonBackground: String = "#00CA8D",

        var alertButtonBackground: String = "#FF4949",

        // icon

        var defaultIcon: String = "#3C4166",

        var secondaryIcon: String = "#787A86",

        var inactiveIcon: String = "#BBBEC5",

        var successIcon: String = "#00CA8D",

        var alertIcon: String = "#FF4949",

        var infoIcon: String = "#FAAE1B",

        // segment

        var segmentThumb: String = "#FBC482",

        var segmentThumbText: String = "#FFFFFF",
    )

    /**
     * Resolves each localization key as a string resource name in the app's own package.
     * getIdentifier returns 0 when no resource matches, so all unknown keys share key 0 and the
     * last one iterated wins.
     */
    fun getMapFaceTecString(context: Context): Map<Int, String> {
        val map = mutableMapOf<Int, String>()
        // A null map yields an empty result instead of an error.
        faceTecLocalizations?.let {
            it.entries.forEach {
                val resId = context.resources.getIdentifier(it.key, "string", context.packageName)
                map[resId] = it.value
            }
        }
        return map
    }
}
