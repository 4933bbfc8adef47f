/*
 * Asks the fragment's main activity to pop the current fragment; the activity is looked up on each
 * run rather than captured when the action is built.
 */
package app.bankaccount;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PopBackAction extends Lambda implements Function0 {
    public final ManageBankAccountFragment $fragment;

    public PopBackAction(ManageBankAccountFragment manageBankAccountFragment) {
        super(0);
        this.$fragment = manageBankAccountFragment;
    }

    @Override
    public final Object invoke() {
        this.$fragment.getMainActivity().popUpFragment();
        return Unit.INSTANCE;
    }
}
