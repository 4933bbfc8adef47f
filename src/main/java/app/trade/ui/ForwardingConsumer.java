package app.trade.ui;

import com.obderen.android.utils.GeneralHelper;

import app.futures2.FuturesHistoryFragment;

public final class ForwardingConsumer implements wr.c_2 {
    public final int mode;
    public final eu.l_2 handler;

    public ForwardingConsumer(eu.l_2 handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void accept(Object value) {
        // Every mode forwards the value unchanged to handler. The modes differ only in which
        // class's static field is read, which can start that class's static initialization on
        // first use.
        switch (this.mode) {
            case 0: {
                eu.l_2 function = this.handler;
                lu.j_2<Object>[] properties = AmountFragment.propertyReferences;
                fu.k_2.g(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 1: {
                eu.l_2 function = this.handler;
                lu.j_2<Object>[] properties = FuturesHistoryFragment.propertyReferences;
                fu.k_2.g(function, "$tmp0");
                function.invoke(value);
                return;
            }
            default: {
                eu.l_2 function = this.handler;
                GeneralHelper generalHelper = GeneralHelper.instance;
                fu.k_2.g(function, "$tmp0");
                function.invoke(value);
                return;
            }
        }
    }
}
