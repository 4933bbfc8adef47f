/*
 * Decides whether the user has accepted the agreement the view model is asking about, based on an
 * agreement lookup response, and publishes the verdict. An "OK" status leads to a scan of the
 * returned agreement list against viewModel.agreement. The flag is stored in hasAgreed and a
 * successful AgreementCheckResult is posted to mockSessionData. Any other status posts a failed,
 * not-accepted result carrying the server message or a fixed fallback text.
 */
package app.torvelio;

import app.account.models.AgreementData;
import app.account.models.AgreementRequest;
import app.account.models.AgreementResponse;

import java.util.List;

/**
 * Extends Kotlin's Lambda with arity one so it can be passed wherever a Function1 is expected;
 * invoke always returns Unit.
 */
public final class AgreementCheckHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final TorveLioViewModel viewModel;

   public AgreementCheckHandler(TorveLioViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      AgreementResponse response = (AgreementResponse) value;
      String status = response.getStatus();
      boolean accepted = false;
      // A null or empty status fails before the comparison runs, so it takes the error branch just
      // like any value other than "OK".
      if (status != null && status.length() != 0 && kotlin.jvm.internal.Intrinsics.areEqual(response.getStatus(), "OK")) {
         // The agreement is read at call time; when it is null the scan is skipped and the user
         // counts as not accepted.
         AgreementRequest agreement = this.viewModel.agreement;
         if (agreement != null) {
            List<AgreementData> agreements = response.getAgreementList();
            if (agreements != null) {
               // accepted once the user holds this agreement in at least the requested version
               for (AgreementData data : agreements) {
                  if (kotlin.jvm.internal.Intrinsics.areEqual(data.getAgreementId(), agreement.getAgreementId())) {
                     Integer version = data.getVersion();
                     // A matching entry with a null version throws here instead of counting as not
                     // accepted, and the same holds for a null required version below.
                     kotlin.jvm.internal.Intrinsics.checkNotNull(version);
                     int acceptedVersion = version;
                     Integer requiredVersion = agreement.getVersion();
                     kotlin.jvm.internal.Intrinsics.checkNotNull(requiredVersion);
                     // Example: a held version 3 against a required version 2 passes and ends the
                     // scan; 1 against 2 fails and the scan moves on to later entries.
                     if (acceptedVersion >= requiredVersion.intValue()) {
                        accepted = true;
                        break;
                     }
                  }
               }
            }
         }

         TorveLioViewModel model = this.viewModel;
         // Written on every "OK" response, so a missing agreement, a null list or no matching
         // entry resets it to false.
         model.hasAgreed = accepted;
         model.mockSessionData.postValue(new AgreementCheckResult(true, accepted, accepted ? "accepted" : "not accepted"));
      } else {
         String message = response.getMessage();
         if (message == null) {
            message = "get agreement error";
         }

         // hasAgreed is left unchanged on this path.
         this.viewModel.mockSessionData.postValue(new AgreementCheckResult(false, false, message));
      }
      return kotlin.Unit.INSTANCE;
   }
}
