package addresses;

public final class ShowLoadingLambda extends fu.l_2 implements eu.l_2 {
    public final AddressListViewModel owner;

    public ShowLoadingLambda(AddressListViewModel addressListViewModel) {
        super(1);
        this.owner = addressListViewModel;
    }

    /**
     * Sets owner.loading to true on each call, whatever argument arrives.
     */
    @Override
    public final Object invoke(Object obj) {
        tr.b_2 disposable = (tr.b_2) obj;
        owner.loading.k(Boolean.TRUE);
        return st.n_2.a;
    }
}
