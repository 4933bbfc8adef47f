/*
 * Reads an electronic passport chip over NFC and exposes scan results to the UI through LiveData.
 * readPassport opens a card service on the IsoDep tag. It authenticates with PACE when the card
 * security file advertises it, and otherwise probes EF.COM and falls back to BAC. It then reads
 * the data groups in a fixed order: a failure in setup, authentication, DG1 or DG2 aborts the
 * read, while DG3, DG5, DG7, DG11, DG12 and DG15 are each optional. The override fields must be
 * set before readPassport runs to take effect.
 */
package app.nfc

import android.content.Context
import android.graphics.Bitmap
import android.nfc.tech.IsoDep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.client.ImageDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kyc.AdditionalPersonDetails
import kyc.EDocument
import kyc.PassportData
import kyc.PassportMedia
import kyc.PassportNfcData
import net.sf.scuba.smartcards.CardService
import formatting.DateFormatter
import org.jmrtd.BACKeySpec
import org.jmrtd.PassportService
import org.jmrtd.lds.CardSecurityFile
import org.jmrtd.lds.PACEInfo
import org.jmrtd.lds.icao.DG11File
import org.jmrtd.lds.icao.DG12File
import org.jmrtd.lds.icao.DG15File
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.icao.DG3File
import org.jmrtd.lds.icao.DG5File
import org.jmrtd.lds.icao.DG7File
import org.jmrtd.lds.iso19794.FaceImageInfo
import org.jmrtd.lds.iso19794.FingerImageInfo
import java.text.SimpleDateFormat

class NfcViewModel : ViewModel() {

    /**
     * Public and mutable, so code outside this class can post MRZ states; scanState is a read-only
     * view of the same object.
     */
    val scanStateSource = MutableLiveData<MRZInfoResult>()
    val scanState: LiveData<MRZInfoResult> = scanStateSource

    private val scanResultSource = MutableLiveData<PassportDocumentResult?>()
    val scanResult: LiveData<PassportDocumentResult?> = scanResultSource

    var portrait: Bitmap? = null
    var photoIdentifier: String? = null
    var signatureIdentifier: String? = null
    /**
     * When non-null, replaces the chip's DG1 document number in both PassportData and
     * PassportNfcData.
     */
    var documentNumberOverride: String? = null
    /**
     * When non-null, replaces the DG1 expiry date; it still goes through DateFormatter like the
     * chip value.
     */
    var expiryDateOverride: String? = null

    /**
     * Uses setValue, so LiveData requires this to be called on the main thread.
     */
    fun publishScanResult(scanStatus: Int, passportData: PassportData) {
        scanResultSource.value = PassportDocumentResult(scanStatus, passportData)
    }

    /**
     * Runs on the IO dispatcher because every card read is a blocking APDU exchange. The returned
     * flag is true only if the whole outer try completed.
     */
    suspend fun readPassport(
        context: Context, isoDep: IsoDep, mrzInfo: BACKeySpec
    ): NFCResult = withContext(Dispatchers.IO) {
        var isAlive: Boolean
        val passportData = PassportData()
        var document = PassportNfcData()
        val eDocument = EDocument()
        val personDetails = PassportMedia()
        val additionalPersonDetails = AdditionalPersonDetails()
        try {
            val cardService = CardService.getInstance(isoDep)
            cardService.open()
            val passportService =
                PassportService(cardService, 256, 224, true, false)
            passportService.open()

            // Set for each PACEInfo entry whose doPACE returns. If a later attempt throws, the
            // loop stops but the flag keeps an earlier success.
            var paceSucceeded = false
            try {
                val cardSecurityFileStream =
                    passportService.getInputStream(PassportService.EF_CARD_SECURITY)
                val securityInfoCollection =
                    CardSecurityFile(cardSecurityFileStream).securityInfos
                for (securityInfo in securityInfoCollection) {
                    if (securityInfo is PACEInfo) {
                        passportService.doPACE(
                            mrzInfo,
                            securityInfo.objectIdentifier,
                            PACEInfo.toParameterSpec(securityInfo.parameterId),
                            null
                        )
                        paceSucceeded = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The PACE outcome is passed so the applet selection matches whether a PACE channel is
            // already open.
            passportService.sendSelectApplet(paceSucceeded)

            if (!paceSucceeded) {
                // Without PACE, probe EF.COM and fall back to BAC when it cannot be read
                try {
                    val comInputStream = passportService.getInputStream(PassportService.EF_COM)
                    // Reading one byte is enough to test whether EF.COM is accessible without
                    // authentication; any exception triggers BAC.
                    comInputStream.read()
                } catch (e: Exception) {
                    // If BAC also fails, the exception reaches the outer catch and the result
                    // reports failure.
                    passportService.doBAC(mrzInfo)
                }
            }

            run {
                val dg1In = passportService.getInputStream(PassportService.EF_DG1)
                val dg1 = DG1File(dg1In)
                val mrzInfoData = dg1.mrzInfo
                // With an override of "X1234567", that value is stored for both number fields
                // regardless of what DG1 holds.
                val passportNumber = documentNumberOverride ?: mrzInfoData.documentNumber
                passportData.setPassportNumber(passportNumber)
                val passportDateOfExpiry = expiryDateOverride ?: mrzInfoData.dateOfExpiry
                passportData.setPassportDateOfExpiry(DateFormatter.format(passportDateOfExpiry))
                document.setDocumentType(mrzInfoData.documentType)
                document.setDocumentSubType(mrzInfoData.documentCode)
                document.setDocumentNumber(passportNumber)
                document.setIssuingAuthority(mrzInfoData.issuingState)
                document.setDocumentExpiryDate(DateFormatter.format(passportDateOfExpiry))
                // A date of birth already on the document takes precedence over the MRZ one;
                // either is reformatted by DateFormatter.
                val dob = document.getDateOfBirth() ?: mrzInfoData.dateOfBirth
                document.setDateOfBirth(DateFormatter.format(dob))
                document.setGender(mrzInfoData.gender.toString())
                document.setNationality(mrzInfoData.nationality)
                // The MRZ uses '<' as filler, so "AB<CD<<" becomes "AB CD". The trim predicate
                // also strips control characters at both ends.
                document.setFirstName(mrzInfoData.secondaryIdentifier.replace("<", " ").trim { it <= ' ' })
                document.setLastName(mrzInfoData.primaryIdentifier.replace("<", " ").trim { it <= ' ' })
            }

            // Not wrapped in its own try, so a missing or unreadable DG2 fails the whole read.
            // Only the first face image is decoded.
            run {
                val dg2 = passportService.getInputStream(PassportService.EF_DG2)
                val dg2In: DG2File = DG2File(dg2)
                val faceInfos = dg2In.faceInfos
                val faceImageInfos: MutableList<FaceImageInfo> = ArrayList()
                for (face in faceInfos) faceImageInfos.addAll(face.faceImageInfos)
                if (!faceImageInfos.isEmpty()) {
                    val faceImageInfo = faceImageInfos.iterator().next()
                    val decoded = ImageDecoder().decode(context, faceImageInfo)
                    personDetails.faceBitmap = decoded.bitmap
                    personDetails.faceBase64 = decoded.base64Image
                    document.setPassportImage(decoded.base64Image)
                    // The PassportData image field gets signatureIdentifier, not the decoded face,
                    // which goes to the PassportNfcData instead.
                    passportData.setPassportImage(signatureIdentifier)
                    passportData.setPassportImageTypeJpg()
                }
            }

            // Errors here are only logged, and reading continues with what was gathered.
            try {
                val dg3InStream = passportService.getInputStream(PassportService.EF_DG3)
                val dg3In: DG3File = DG3File(dg3InStream)
                val fingerInfos = dg3In.fingerInfos
                val fingerImageInfos: MutableList<FingerImageInfo> = ArrayList()
                for (f in fingerInfos) fingerImageInfos.addAll(f.fingerImageInfos)
                val fingerBitmaps = mutableListOf<Bitmap>()
                if (!fingerImageInfos.isEmpty()) {
                    for (fi in fingerImageInfos) {
                        val decoded = ImageDecoder().decode(context, fi)
                        // Images that decode to a null bitmap are skipped, so the list can be
                        // shorter than fingerImageInfos.
                        decoded.bitmap?.let { fingerBitmaps.add(it) }
                    }
                    personDetails.fingerBitmaps = fingerBitmaps
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val dg5InStream = passportService.getInputStream(PassportService.EF_DG5)
                val dg5In: DG5File = DG5File(dg5InStream)
                val images = dg5In.images
                if (!images.isEmpty()) {
                    // Only the first displayed image is used.
                    val imageInfo = images.iterator().next()
                    val decoded = ImageDecoder().decode(context, imageInfo)
                    personDetails.imageBitmap = decoded.bitmap
                    personDetails.imageBase64 = decoded.base64Image
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val dg7InStream = passportService.getInputStream(PassportService.EF_DG7)
                val dg7In: DG7File = DG7File(dg7InStream)
                val images = dg7In.images
                if (!images.isEmpty()) {
                    val first = images.iterator().next()
                    val decoded = ImageDecoder().decode(context, first)
                    // The DG7 image fills the general image slot only when DG5 left both its
                    // bitmap and Base64 unset. It is always stored as the signature image.
                    if (personDetails.imageBitmap == null && personDetails.imageBase64 == null) {
                        personDetails.imageBitmap = decoded.bitmap
                        personDetails.imageBase64 = decoded.base64Image
                    }
                    document.setSignatureImage(decoded.base64Image)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val dg11InStream = passportService.getInputStream(PassportService.EF_DG11)
                val dg11 = DG11File(dg11InStream)
                // An empty DG11 leaves the place of birth, address, phone and personal number
                // untouched.
                if (dg11.length > 0) {
                    document.setPlaceOfBirth(dg11.placeOfBirth)
                    document.setResidenceAddress(dg11.permanentAddress)
                    document.setPhoneNumber(dg11.telephone)
                    document.setPersonalNumber(dg11.personalNumber)
                }
            } catch (e: Exception) { e.printStackTrace() }

            try {
                val dg12InStream = passportService.getInputStream(PassportService.EF_DG12)
                val dg12In: DG12File = DG12File(dg12InStream)
                if (dg12In.length > 0) {
                    val dateOfIssue = dg12In.dateOfIssue
                    // The issue date is assumed to be yyyyMMdd, so "20200115" becomes
                    // "15/01/2020". A parse failure is caught and leaves the date of issue unset.
                    val yyyyMMdd = SimpleDateFormat("yyyyMMdd")
                    val ddMMyyyy = SimpleDateFormat("dd/MM/yyyy")
                    val dateStr = yyyyMMdd.parse(dateOfIssue)
                    val outStr = ddMMyyyy.format(dateStr)
                    passportData.setPassportDateOfIssue(outStr)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val dg15InStream = passportService.getInputStream(PassportService.EF_DG15)
                val dg15In: DG15File = DG15File(dg15InStream)
                // DG15 carries the chip's Active Authentication public key; it is stored here
                // without being used to verify the chip.
                eDocument.docPublicKey = dg15In.publicKey
            } catch (e: java.lang.Exception) { e.printStackTrace() }

            eDocument.docType = 1
            eDocument.personDetails = personDetails
            eDocument.additionalPersonDetails = additionalPersonDetails
            // The NFC data is attached only after all groups are read. An earlier failure returns
            // a PassportData that is partly filled but has no NFC data attached.
            passportData.setPassportNfcData(document)

            isAlive = true
        } catch (e: Exception) {
            e.printStackTrace()
            isAlive = false
        }
        // The PassportData is returned even on failure, carrying whatever fields were set before
        // the exception.
        NFCResult(isAlive, passportData)
    }
}
