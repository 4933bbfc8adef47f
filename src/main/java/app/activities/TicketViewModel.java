/*
 * Listens for socket string events on RxBus and matches each reply to a request by its sequence
 * number and label. For single deposit or withdraw ticket replies, it saves the ticket and emits
 * it on ticketUpdateEvent or withdrawTicketEvent. Parse and handling errors are logged and sent to
 * errorEvent. filterAndParseTickets separately cleans a raw ticket list: it drops cancelled,
 * rejected and other-product tickets, parses creation times, tags the type and picks out a new
 * deposit. The socket subscription is made in the constructor and disposed in onCleared before the
 * base class clears its handler and disposables.
 */
package app.activities;

import android.content.Context;
import android.text.TextUtils;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.google.gson.Gson;

import app.account.model.AccountDeposit;
import app.account.model.AccountPosition;
import app.account.model.DepositTicket2;
import app.account.model.Product;
import app.account.model.WithdrawTicket;
import app.api.model.LedgerEntry;
import app.client.RxBus;
import app.client.SocketClient;
import app.dispatch4.ActivityActionConsumer;
import app.event.GenericStringEvent;
import app.events2.AppEventsUtility;
import utils.MiscUtils;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import model.stream.CoreData;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class TicketViewModel extends HandlerViewModel {

    public final Object depositTag;
    public final Object withdrawTag;
    /**
     * PublishSubjects deliver only to observers already subscribed at onNext; nothing emitted
     * before a view subscribes is replayed.
     */
    public io.reactivex.rxjava3.subjects.PublishSubject<Triple<ArrayList<AccountDeposit>, AccountDeposit, List<AccountPosition>>> ticketFilterResult = io.reactivex.rxjava3.subjects.PublishSubject.create();
    public io.reactivex.rxjava3.subjects.PublishSubject<Triple<ArrayList<AccountDeposit>, AccountDeposit, List<AccountPosition>>> ticketPendingResult = io.reactivex.rxjava3.subjects.PublishSubject.create();
    public io.reactivex.rxjava3.subjects.PublishSubject<Throwable> errorEvent = io.reactivex.rxjava3.subjects.PublishSubject.create();
    public io.reactivex.rxjava3.subjects.PublishSubject<DepositTicket2> ticketUpdateEvent = io.reactivex.rxjava3.subjects.PublishSubject.create();
    public io.reactivex.rxjava3.subjects.PublishSubject<WithdrawTicket> withdrawTicketEvent = io.reactivex.rxjava3.subjects.PublishSubject.create();
    public io.reactivex.rxjava3.internal.observers.LambdaObserver socketSubscription;
    /**
     * A reply is handled for a label only when its CoreData sequence equals the matching field
     * here; all start at 0, so while unchanged, a reply with sequence 0 and a matching label is
     * taken.
     */
    public Long depositTicketsSeq = 0L;
    public Long positionsSeq = 0L;
    public Long withdrawTicketsSeq = 0L;
    public Long withdrawTicketSeq = 0L;
    public Long depositTicketSeq = 0L;
    /**
     * This class creates no subjects for these four fields, so they are null after construction.
     */
    public io.reactivex.rxjava3.subjects.PublishSubject<List<LedgerEntry>> balancesLive;
    public io.reactivex.rxjava3.subjects.PublishSubject<ArrayList<AccountPosition>> withdrawTicketsLive;
    public io.reactivex.rxjava3.subjects.PublishSubject<ArrayList<AccountDeposit>> depositTicketsLive;
    public io.reactivex.rxjava3.subjects.PublishSubject<ArrayList<AccountDeposit>> withdrawTicketsLive2;

    public TicketViewModel(Context context, SocketClient socketClient) {
        super(socketClient);
        // Subscribes before depositTag and withdrawTag are assigned; the socket handler reads
        // neither tag.
        subscribeToSocket();

        this.depositTag = new Object();
        this.withdrawTag = new Object();
    }

    /**
     * Returns a Pair of the kept tickets, in input order, and the last kept deposit with status
     * New, or null. Each item is cast to AccountDeposit. A null item, a null status, a null
     * product id, or a null amount on a kept ticket throws NullPointerException.
     */
    public static final Pair filterAndParseTickets(
            TicketViewModel ticketViewModel,
            ArrayList list,
            String ticketType) {
        ArrayList filteredTickets = new ArrayList();
        SimpleDateFormat utcFormatWithMillis;
        AccountDeposit newDeposit = null;

        for (Object obj : list) {
            Intrinsics.checkNotNullExpressionValue(obj, "ticketList");
            AccountDeposit accountDeposit = (AccountDeposit) obj;

            String status = accountDeposit.getStatus();
            Intrinsics.checkNotNull(status);
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");

            // Lowercased with the default locale; the checks below test for a substring, so a
            // status such as "Cancelled by user" is dropped too.
            String statusLower = status.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(statusLower, "this as java.lang.String).toLowerCase(locale)");

            // Cancelled and rejected tickets are left out
            if (kotlin.text.StringsKt.contains(statusLower, "cancelled", false)) {
                continue;
            }

            statusLower = accountDeposit.getStatus();
            Intrinsics.checkNotNull(statusLower);
            locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");

            statusLower = statusLower.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(statusLower, "this as java.lang.String).toLowerCase(locale)");

            if (kotlin.text.StringsKt.contains(statusLower, "rejected", false)) {
                continue;
            }

            Integer productId = accountDeposit.getProductId();
            Intrinsics.checkNotNull(productId);

            SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
            // A ticket whose product id has no stored Product is dropped.
            Product productById = sharedPrefs.getProductById(productId);
            String productName = null;

            if(productById != null) {
                String prdName = productById.getProduct();

                Product selectedPrd = sharedPrefs.getSelectedProduct();
                if(selectedPrd != null) {
                    productName = selectedPrd.getProduct();
                }

                // Keeps only tickets for the selected product, compared by name; with no selected
                // product, productName is null, so only a product whose name is also null matches.
                if(Intrinsics.areEqual(prdName, productName)) {
                    // The first pattern accepts whole seconds followed by a literal Z, read as
                    // UTC; a timestamp with a fraction fails here and moves on to the second
                    // pattern.
                    SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
                    utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                    try {
                        String createdAt = accountDeposit.getCreatedAt();
                        if (createdAt == null) {
                            createdAt = "";
                        }
                        Date parsedDate = utcFormat.parse(createdAt);
                        Intrinsics.checkNotNull(parsedDate);
                        accountDeposit.setCreatedAtMillis(parsedDate.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();

                        try {
                            // The second try allows a fraction after the seconds. If both fail, as
                            // with an empty or null createdAt, createdAtMillis keeps its old value
                            // and the ticket is still kept.
                            String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SS'Z'";

                            utcFormatWithMillis = new SimpleDateFormat(dateFormat, Locale.getDefault());
                            utcFormatWithMillis.setTimeZone(TimeZone.getTimeZone("UTC"));

                            String createdAt = accountDeposit.getCreatedAt();
                            if (createdAt == null) {
                                createdAt = "";
                            }
                            Date parsedDate = utcFormatWithMillis.parse(createdAt);
                            Intrinsics.checkNotNull(parsedDate);
                            accountDeposit.setCreatedAtMillis(parsedDate.getTime());
                        } catch (ParseException e2) {
                            e2.printStackTrace();

                        }
                    }

                    // type is set to the caller's label, such as "Deposit", and the New check
                    // below compares against the same argument.
                    accountDeposit.setType(ticketType);

                    BigDecimal amount = accountDeposit.getAmount();
                    Intrinsics.checkNotNull(amount);
                    double amountDouble = amount.doubleValue();
                    // Rounds the amount through double; BigDecimal.valueOf uses the double's
                    // shortest decimal form, so 1.50 becomes 1.5, and digits beyond double
                    // precision are lost.
                    accountDeposit.setAmount(BigDecimal.valueOf(amountDouble));

                    // Both tests ignore case; when several tickets qualify, the last one in the
                    // list wins.
                    if (kotlin.text.StringsKt.equals(accountDeposit.getStatus(), "New", true)
                    && kotlin.text.StringsKt.equals(ticketType, "Deposit", true)) {
                        newDeposit = accountDeposit;
                    }

                    filteredTickets.add(accountDeposit);
                }
            }
        }
        return new Pair(filteredTickets, newDeposit);
    }

    public final void subscribeToSocket() {
        io.reactivex.rxjava3.internal.observers.LambdaObserver subscription = this.socketSubscription;
        // Disposing the old subscription first means repeated calls leave one live subscription,
        // not several.
        if (subscription != null) {
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(subscription);
        }
        io.reactivex.rxjava3.core.Observable data = RxBus.INSTANCE.toSingle(GenericStringEvent.class);
        class SocketEventHandler extends Lambda implements Function1 {
            public SocketEventHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Object obj) {
                // Each event carries raw JSON; it is decoded into CoreData, whose value is itself
                // JSON for the nested payload.
                String json = ((GenericStringEvent) obj).data;
                try {
                    MiscUtils miscUtils = MiscUtils.INSTANCE;
                    Gson gson = MiscUtils.GsonInstance;
                    Object obj3 = gson.fromJson(json, CoreData.class);
                    // Gson returns null for empty JSON, which makes this check throw; the catch
                    // below then logs the error and sends it to errorEvent.
                    Intrinsics.checkNotNullExpressionValue(obj3, "MiscUtils.GsonInstance.f\u2026ge, CoreData::class.java)");
                    CoreData coreData = (CoreData) obj3;
                    // Branches are tried in order, and the first whose stored sequence and label
                    // both match wins; a reply that matches one of the first three is consumed and
                    // goes no further.
                    if (TicketViewModel.this.withdrawTicketsSeq != null && coreData.getSequence() == TicketViewModel.this.withdrawTicketsSeq.longValue() && TextUtils.equals(coreData.getLabel(), "GetWithdrawTickets")) {
                        // no action for this response
                    } else if (TicketViewModel.this.depositTicketsSeq != null && coreData.getSequence() == TicketViewModel.this.depositTicketsSeq.longValue() && TextUtils.equals(coreData.getLabel(), "GetDepositTickets")) {
                        // no action for this response
                    } else if (TicketViewModel.this.positionsSeq != null && coreData.getSequence() == TicketViewModel.this.positionsSeq.longValue() && TextUtils.equals(coreData.getLabel(), "GetAccountPositions")) {
                        // no action for this response
                    } else if (TicketViewModel.this.depositTicketSeq != null && coreData.getSequence() == TicketViewModel.this.depositTicketSeq.longValue() && TextUtils.equals(coreData.getLabel(), "GetDepositTicket")) {
                        // The payload is decoded from getValue; a null result fails the next check
                        // and lands in the catch.
                        Object obj4 = gson.fromJson(coreData.getValue(), DepositTicket2.class);
                        Intrinsics.checkNotNullExpressionValue(obj4, "MiscUtils.GsonInstance.f\u2026                        )");
                        DepositTicket2 depositTicket = (DepositTicket2) obj4;
                        // Saved before the emit, so the stored ticket and the event carry the same
                        // object.
                        SharedPrefUtil.INSTANCE.saveDepositTicket(depositTicket);
                        io.reactivex.rxjava3.subjects.PublishSubject<DepositTicket2> depositTicketEvent = TicketViewModel.this.ticketUpdateEvent;
                        // The field is public and not final, so it is read and checked for null on
                        // each event.
                        if (depositTicketEvent != null) {
                            depositTicketEvent.onNext(depositTicket);
                        }
                    } else if (TicketViewModel.this.withdrawTicketSeq != null && coreData.getSequence() == TicketViewModel.this.withdrawTicketSeq.longValue() && TextUtils.equals(coreData.getLabel(), "GetWithdrawTicket")) {
                        Object obj5 = gson.fromJson(coreData.getValue(), WithdrawTicket.class);
                        Intrinsics.checkNotNullExpressionValue(obj5, "MiscUtils.GsonInstance.f\u2026                        )");
                        WithdrawTicket withdrawTicket = (WithdrawTicket) obj5;

                        // Same order as the deposit branch: save first, then emit on
                        // withdrawTicketEvent.
                        SharedPrefUtil.INSTANCE.saveWithdrawTicket(withdrawTicket);
                        TicketViewModel withdrawSubject = TicketViewModel.this;

                        io.reactivex.rxjava3.subjects.PublishSubject<WithdrawTicket> withdrawTicketEvent = withdrawSubject.withdrawTicketEvent;
                        if (withdrawTicketEvent != null) {
                            withdrawTicketEvent.onNext(withdrawTicket);
                        }
                    }
                } catch (Exception e) {
                    // The exception is logged under this class's simple name and then emitted;
                    // because it is caught here, a bad event does not end the subscription.
                    AppEventsUtility.logException(e, TicketViewModel.this.getClass().getSimpleName());
                    TicketViewModel.this.errorEvent.onNext(e);
                }
                return Unit.INSTANCE;
            }

        }
        SocketEventHandler handler = new SocketEventHandler();
        // Errors raised by the stream itself are not routed to errorEvent; ON_ERROR_MISSING passes
        // them to RxJava's global error handler. The observer is kept so that it can be disposed
        // later.
        this.socketSubscription = (io.reactivex.rxjava3.internal.observers.LambdaObserver) data.subscribe(new ActivityActionConsumer(handler, 17), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
    }

    @Override
    public void onCleared() {
        // The socket subscription is not in disposables, so it is disposed and nulled here before
        // super.onCleared cancels the pending flush and clears disposables.
        io.reactivex.rxjava3.internal.observers.LambdaObserver subscription = this.socketSubscription;
        if (subscription != null) {
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(subscription);
            this.socketSubscription = null;
        }
        super.onCleared();
    }
}
