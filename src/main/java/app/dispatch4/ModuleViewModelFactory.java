/*
 * Supplies NfcViewModel instances as a two-argument Kotlin function: invoke ignores both arguments
 * and builds a new view model on every call, while one shared instance of the factory is created
 * once in the static initialiser.
 */
package app.dispatch4;

import app.nfc.NfcViewModel;

public final class ModuleViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ModuleViewModelFactory instance;

    @Override
    public final Object invoke(Object scope, Object params) {
        return new NfcViewModel();
    }

    public ModuleViewModelFactory() {
        // super(2) declares the lambda's arity as two, matching Function2.
        super(2);
    }
    static {
        instance = new ModuleViewModelFactory();
    }
}
