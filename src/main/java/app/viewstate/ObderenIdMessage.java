package app.viewstate;

import kotlin.jvm.internal.Intrinsics;

/**
 * The user's Obderen id ("@" and the username) for the transfer result screens to show.
 */
public final class ObderenIdMessage implements ConversionState {
    public final String obderenId;

    public ObderenIdMessage(String obderenId) {
        Intrinsics.checkNotNullParameter(obderenId, "obderenId");
        this.obderenId = obderenId;
    }
}
