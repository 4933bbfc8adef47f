package app.deposit2;

import com.obderen.android.core.data.SharedPrefUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Stores the given boolean as the deposit condition in the shared preferences.
public final class DepositConditionSaver extends Lambda implements Function1 {

    /**
     * The lambda holds no state, so one shared instance serves every caller.
     */
    public static final DepositConditionSaver INSTANCE = new DepositConditionSaver();

    public DepositConditionSaver() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // A null argument throws on unboxing, and then nothing is written.
        boolean booleanValue = (Boolean) o;
        // Save the value of the deposit condition in shared preferences.
        SharedPrefUtil.putBoolean("DEPOSIT_CONDITION", booleanValue);
        return Unit.INSTANCE;
    }
}
