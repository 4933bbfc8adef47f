/*
 * A shared stateless function that turns a focus mode string into the matching FocusMode
 * singleton. It uses exact, case-sensitive comparison with seven names, including
 * continuous-video, continuous-picture and edof, and any other string returns null.
 */
package app.camera.settings;

import app.camera.parameter.FocusMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a focus mode name to its {@link FocusMode}; unknown names give null.
 */
public final class FocusModeMapper extends Lambda implements kotlin.jvm.functions.Function1 {
   public static final FocusModeMapper INSTANCE = new FocusModeMapper();

   @Override
   public final Object invoke(Object value) {
      String mode = (String) value;
      Intrinsics.checkNotNullParameter(mode, "it");
      switch (mode) {
         case "continuous-video":
            return FocusMode.ContinuousVideo.INSTANCE;
         case "auto":
            return FocusMode.Auto.INSTANCE;
         case "edof":
            return FocusMode.Edof.INSTANCE;
         case "fixed":
            return FocusMode.Fixed.INSTANCE;
         case "macro":
            return FocusMode.Macro.INSTANCE;
         case "infinity":
            return FocusMode.Infinity.INSTANCE;
         case "continuous-picture":
            return FocusMode.ContinuousPicture.INSTANCE;
         default:
            break;
      }

      // Unmatched names, including case variants such as "AUTO", fall through to null, so callers
      // must handle modes this mapper does not list.
      return null;
   }

   public FocusModeMapper() {
      super(1);
   }
}
