/*
 * Holds a member identifier string for observers; the constructor rejects null.
 */
package app.viewstate;

import kotlin.jvm.internal.Intrinsics;

public final class MemberIdMessage implements ConversionState {
    public final String memberId;

    public MemberIdMessage(String memberId) {
        Intrinsics.checkNotNullParameter(memberId, "memberId");
        this.memberId = memberId;
    }
}
