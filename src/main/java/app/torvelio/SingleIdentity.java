package app.torvelio;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SingleIdentity extends Lambda implements Function1<sr.h_2, sr.h_2> {
    public static final SingleIdentity INSTANCE;

    @Override
    public final sr.h_2 invoke(final sr.h_2 apiSingle) {
        return apiSingle;
    }

    static {
        INSTANCE = new SingleIdentity();
    }

    public SingleIdentity() {
        super(1);
    }
}
