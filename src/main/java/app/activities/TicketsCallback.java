/*
 * Feeds the owning ActivitiesViewModel's titlesSubject with the users from an ObderenIdResponse. A
 * transport error, a missing body or a false result emits an empty list, so subscribers still get
 * a value. A successful reply with null users emits nothing.
 */
package app.activities;

import app.model2.ExchangeIdInfo;
import app.model2.ObderenIdResponse;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public final class TicketsCallback implements Callback<ObderenIdResponse> {
    public final ActivitiesViewModel owner;

    public TicketsCallback(ActivitiesViewModel activitiesViewModel) {
        this.owner = activitiesViewModel;
    }

    @Override
    public void onFailure(Call<ObderenIdResponse> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        io.reactivex.rxjava3.subjects.PublishSubject<List<ExchangeIdInfo>> subject = this.owner.titlesSubject;
        // The subject is read from the owner on each call; while it is null, nothing is emitted.
        if (subject != null) {
            subject.onNext(new ArrayList());
        }
    }

    @Override
    public void onResponse(Call<ObderenIdResponse> call, Response<ObderenIdResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        ObderenIdResponse obderenIdResponse = response.body();
        // A null body, as Retrofit gives for a non-2xx reply, is handled the same as a false
        // result.
        if (obderenIdResponse == null || !obderenIdResponse.getResult()) {
            io.reactivex.rxjava3.subjects.PublishSubject<List<ExchangeIdInfo>> subject = this.owner.titlesSubject;
            if (subject != null) {
                subject.onNext(new ArrayList());
                return;
            }
            return;
        }
        // body() is read again here; it is non-null, because the check above returns otherwise.
        List<ExchangeIdInfo> users = response.body().getUsers();
        if (users != null) {
            io.reactivex.rxjava3.subjects.PublishSubject<List<ExchangeIdInfo>> subject2 = this.owner.titlesSubject;
            if (subject2 != null) {
                subject2.onNext(users);
            }
        }
    }
}
