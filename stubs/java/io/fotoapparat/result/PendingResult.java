// Stand-in for Fotoapparat's PendingResult (Fotoapparat, a camera library, is on no registry the
// build uses): a camera result that is handed to the callback once it is there.
package io.fotoapparat.result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PendingResult<T> {
    void whenAvailable(Function1<? super T, Unit> callback);
}
