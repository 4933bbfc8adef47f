/*
 * Carries an uploaded identity document as mutable, nullable fields that all default to null, so
 * any subset can be set; related fields are grouped into nested Passport, Name and Nationality
 * types. toMrz builds a jmrtd MRZInfo from the passport id and the birth and expiry dates, each
 * date passed through toMrzDate.
 */
package com.fenrilia.t2pekyccore.service.model.documentupload

import util.toMrzDate

import net.sf.scuba.data.Gender

import org.jmrtd.lds.icao.MRZInfo

data class DocumentUploaderModel(
    var image: String? = null,
    var qrCode: String? = null,
    var passport: Passport? = null,
    var gender: String? = null,
    var titleName: String? = null,
    var name: Name? = null,
    var birthDate: String? = null,
    var nationality: Nationality? = null,
    var placeOfBirth: String? = null,
) {
    data class Passport(
        var expiryDate: String? = null,
        var id: String? = null,
        var nfc: Nfc? = null
    ) {
        /**
         * verified is nullable, so an unset result stays distinct from false.
         */
        data class Nfc(
            var image: String? = null,
            var verified: Boolean? = null
        )
    }

    data class Name(
        var en: En? = null,
        var th: Th? = null
    ) {
        data class En(
            var first: String? = null,
            var last: String? = null,
            var middle: String? = null
        )
        data class Th(
            var first: String? = null,
            var last: String? = null,
            var middle: String? = null
        )
    }

    data class Nationality(
        var code: String? = null,
        var name: String? = null
    )

    // Only document number, birth date and expiry date are real; the rest are fixed placeholders.
    fun toMrz(): MRZInfo {
        /**
         * The model's gender, name and nationality fields are not read here; a null passport or
         * birthDate passes null for that argument.
         */
        return MRZInfo(
            "P",
            "ESP",
            "DUMMY",
            "DUMMY",
            passport?.id,
            "ESP",
            birthDate?.toMrzDate(),
            Gender.MALE,
            passport?.expiryDate?.toMrzDate(),
            ""
        )
    }
}
