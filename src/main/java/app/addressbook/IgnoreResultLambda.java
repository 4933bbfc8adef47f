package app.addressbook;

import app.wallet.models.AddressWallet;

/**
 * Shared stateless callback. It casts the wallet argument and otherwise ignores it.
 */
public final class IgnoreResultLambda extends fu.l_2 implements eu.l_2 {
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
            fu.k_2.g((AddressWallet) o, "it");
            return st.n_2.a;
        }
    }
