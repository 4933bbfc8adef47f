/*
 * A shared stateless function that turns a flash mode string into the matching FlashMode
 * singleton. It uses exact, case-sensitive comparison with the five names on, off, auto, torch and
 * red-eye, and any other string returns null.
 */
package app.camera.settings;

import app.camera.parameter.FlashMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a flash mode name to its {@link FlashMode}; unknown names give null.
 */
public final class FlashModeMapper extends Lambda implements kotlin.jvm.functions.Function1 {
   public static final FlashModeMapper INSTANCE = new FlashModeMapper();

   @Override
   public final Object invoke(Object value) {
      String mode = (String) value;
      Intrinsics.checkNotNullParameter(mode, "it");
      switch (mode) {
         case "on":
            return FlashMode.On.INSTANCE;
         case "off":
            return FlashMode.Off.INSTANCE;
         case "auto":
            return FlashMode.Auto.INSTANCE;
         case "torch":
            return FlashMode.Torch.INSTANCE;
         case "red-eye":
            return FlashMode.RedEye.INSTANCE;
         default:
            break;
      }

      // Reached for any unmatched string, including a different case such as "ON".
      return null;
   }

   public FlashModeMapper() {
      super(1);
   }
}
