/*
 * Receives the result of reading a document's machine-readable zone. On success it copies the
 * document number, expiry date and birth date into the fragment, then shows or hides its buttons
 * according to whether all three are present. A failed result passes its message to the activity's
 * error handler instead. A successful result with null mrzInfo changes nothing.
 */
package nfc.identity;

import com.obderen.android.MainActivity;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import org.jmrtd.lds.icao.MRZInfo;

import app.nfc.MRZInfoResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class MrzResultHandler extends Lambda implements Function1 {
   public final IdentityVerifyFragment fragment;

   @Override
   public final Object invoke(Object value) {
      MRZInfoResult result = (MRZInfoResult) value;
      if (result.success) {
         MRZInfo mrzInfo = result.mrzInfo;
         if (mrzInfo != null) {
            IdentityVerifyFragment verifyFragment = this.fragment;
            // The checks below read these fragment fields rather than mrzInfo, so the assignments
            // must come first.
            verifyFragment.documentNumber = mrzInfo.getDocumentNumber();
            verifyFragment.dateOfExpiry = mrzInfo.getDateOfExpiry();
            verifyFragment.dateOfBirth = mrzInfo.getDateOfBirth();

            // Any empty MRZ field switches which views are shown
            boolean missing = true;
            // Null and empty count alike. For example, an empty date of birth leaves missing true,
            // which shows only the take-photo button.
            String field = verifyFragment.documentNumber;
            if (field != null && field.length() != 0) {
               field = verifyFragment.dateOfExpiry;
               if (field != null && field.length() != 0) {
                  field = verifyFragment.dateOfBirth;
                  if (field != null && field.length() != 0) {
                     missing = false;
                  }
               }
            }

            // 0 is View.VISIBLE and 8 is View.GONE. Incomplete data shows the take-photo button and
            // hides retake and next; complete data does the reverse.
            verifyFragment.getBinding().btnTakePhoto.setVisibility(missing ? 0 : 8);
            verifyFragment.getBinding().btnRetake.setVisibility(missing ? 8 : 0);
            verifyFragment.getBinding().btnNext.setVisibility(missing ? 8 : 0);
         }
      } else {
         // When mainActivity is null, the error message is dropped without being shown.
         MainActivity activity = this.fragment.mainActivity;
         if (activity != null) {
            ActivityExtensionsKt.handleErrorMessage(activity, result.message);
         }
      }

      return Unit.INSTANCE;
   }

   public MrzResultHandler(IdentityVerifyFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
