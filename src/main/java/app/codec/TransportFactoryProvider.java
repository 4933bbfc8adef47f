/*
 * Supplies, on every get call, a new request to the wrapped factory for a transport with a fixed
 * name, the "proto" encoding and Transformers.DEFAULT_TRANSFORMER.
 */
package app.codec;

import transform.Transformers;

public final class TransportFactoryProvider implements mh.b_2 {
    public final ob.g_2 transportFactory;

    @Override
    public final Object get() {
        return this.transportFactory.a("FIREBASE_ML_SDK", new ob.b_2("proto"), Transformers.DEFAULT_TRANSFORMER);
    }

    public TransportFactoryProvider(ob.g_2 transportFactory) {
        this.transportFactory = transportFactory;
    }
}
