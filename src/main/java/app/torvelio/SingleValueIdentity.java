package app.torvelio;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SingleValueIdentity extends Lambda implements Function1<sr.h_2, sr.h_2> {
    public static final SingleValueIdentity INSTANCE;

    @Override
    public final sr.h_2 invoke(final sr.h_2 apiSingle) {
        return apiSingle;
    }

    static {
        INSTANCE = new SingleValueIdentity();
    }

    public SingleValueIdentity() {
        super(1);
    }
}
