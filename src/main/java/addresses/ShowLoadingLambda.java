/*
 * Subscribe-time callback that posts true to its owner's loading LiveData and ignores the
 * Disposable it receives. It does the same job as the local ShowLoading lambdas inside
 * AddressListViewModel but keeps the view model in a field.
 */
package addresses;

public final class ShowLoadingLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<io.reactivex.rxjava3.disposables.Disposable, kotlin.Unit> {
    public final AddressListViewModel owner;

    public ShowLoadingLambda(AddressListViewModel addressListViewModel) {
        super(1);
        this.owner = addressListViewModel;
    }

    @Override
    public final kotlin.Unit invoke(io.reactivex.rxjava3.disposables.Disposable obj) {
        io.reactivex.rxjava3.disposables.Disposable disposable = (io.reactivex.rxjava3.disposables.Disposable) obj;
        owner.loading.postValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
