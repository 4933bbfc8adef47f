/*
 * Holds an account identifier as a view state; the constructor rejects a null id.
 */
package app.viewstate;

import kotlin.jvm.internal.Intrinsics;

public final class AccountIdState implements ConversionState {
    public final String id;

    public AccountIdState(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }
}
