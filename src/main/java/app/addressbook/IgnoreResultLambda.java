/*
 * Single shared one-argument function that casts its argument to AddressWallet, checks that it is
 * non-null and returns Unit with no other effect. INSTANCE is built once when the class loads; a
 * non-AddressWallet argument fails the cast.
 */
package app.addressbook;

import app.wallet.models.AddressWallet;

public final class IgnoreResultLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final IgnoreResultLambda INSTANCE;

        static {
            IgnoreResultLambda ignoreResultLambda = new IgnoreResultLambda();
            INSTANCE = ignoreResultLambda;
        }

        public IgnoreResultLambda() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((AddressWallet) o, "it");
            return kotlin.Unit.INSTANCE;
        }
    }
