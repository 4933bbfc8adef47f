package unnamed;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BitmapResultHandler extends Lambda implements Function1 {
    public final EarnData owner;

    public BitmapResultHandler(EarnData earnData) {
        super(1);
        this.owner = earnData;
    }

    @Override
    public final Object invoke(Object result) {
        oq.a_2 photo = (oq.a_2) result;
        android.graphics.Bitmap bitmap2 = photo != null ? photo.a : null;
        // An empty string is reported when the photo, its bitmap or the decoded frame is null. A
        // set listener is always called.
        String string = "";
        Bitmap decodeUI = EarnData.decodeFrame(this.owner, bitmap2);
        if (decodeUI != null) {
            string = EarnData.extractText(this.owner, decodeUI);
        }
        EarnData.Listener listener = this.owner.listener;
        if (listener != null) {
            listener.onScanResult(string);
        }
        return Unit.INSTANCE;
    }
}
