/*
 * Handles each raw text frame from the WebSocket for the bound SocketClient. The frame is parsed
 * as CoreData, its label n picks the handling, and the inner payload o is parsed again into a
 * typed object that goes onto the RxBus subject. SendOrder, GetOrderFee and TransferFunds each
 * produce their own event and stop there; every other label is posted as the raw frame string. For
 * GetAccountPositions the handler also reschedules a delayed follow-up task and keeps the pending
 * one in the client's pollSubscription field.
 */
package app.client;

import app.account.model.Order;
import app.account.model.OrderFeeResponse;
import app.event.GenericStringEvent;
import app.event.SendOrderEvent;
import app.event.TransferFundEvent;
import app.model2.TransferError;
import android.content.SharedPreferences;
import app.tasks.DispatchRunnable;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.utils.GeneralHelper;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import json.GsonProvider;

import model.stream.CoreData;

public final class MessageHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        String message = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "p0");
        // receiver is the SocketClient passed to the constructor; it is needed here for its
        // pollSubscription field.
        SocketClient socketClient = (SocketClient) this.receiver;
        Objects.requireNonNull(socketClient);
        GsonProvider gsonProvider = GsonProvider.instance;
        com.google.gson.Gson gson = GsonProvider.gson;
        CoreData coreData = gson.fromJson(message, CoreData.class);
        GeneralHelper.INSTANCE.logWebSocketResponseTime(coreData.getN());
        kotlin.jvm.internal.Intrinsics.areEqual(coreData.getN(), "WebAuthenticateUser");
        String label = coreData.getN();
        // The hash only narrows the choice and equals confirms it, so a colliding label that fails
        // equals falls through to the generic event.
        int hashCode = label.hashCode();
        if (hashCode != -1238042365) {
            if (hashCode != 685082286) {
                if (hashCode == 2015845510 && label.equals("SendOrder")) {
                    RxBus eventBus = RxBus.INSTANCE;
                    int sequence = coreData.getI();
                    Object order = gson.fromJson(coreData.getO(), Order.class);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(order, "MiscUtils.GsonInstance\n \u2026ata.o, Order::class.java)");
                    Order sentOrder = (Order) order;
                    SendOrderEvent sendOrderEvent = new SendOrderEvent(sequence, sentOrder);
                    RxBus.subject.onNext(sendOrderEvent);
                    return kotlin.Unit.INSTANCE;
                }
            } else if (label.equals("GetOrderFee")) {
                OrderFeeResponse orderFeeResponse = gson.fromJson(coreData.getO(), OrderFeeResponse.class);
                // The outer frame's sequence i is written onto the fee response after parsing the
                // inner payload.
                orderFeeResponse.setSequence(coreData.getI());
                RxBus eventBus = RxBus.INSTANCE;
                RxBus.subject.onNext(orderFeeResponse);
                return kotlin.Unit.INSTANCE;
            }
        } else if (label.equals("TransferFunds")) {
            RxBus eventBus = RxBus.INSTANCE;
            Object transfer = gson.fromJson(coreData.getO(), TransferError.class);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(transfer, "MiscUtils.GsonInstance.f\u2026                        )");
            TransferError transferError = (TransferError) transfer;
            TransferFundEvent transferFundEvent = new TransferFundEvent(transferError);
            RxBus.subject.onNext(transferFundEvent);
            return kotlin.Unit.INSTANCE;
        }
        RxBus eventBus = RxBus.INSTANCE;
        // Posted for every label that reaches this point, including GetAccountPositions and any
        // unmatched label.
        GenericStringEvent genericStringEvent = new GenericStringEvent(message);
        RxBus.subject.onNext(genericStringEvent);
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        SharedPreferences prefs = SharedPrefUtil.getPrefs();
        // Outside of a transfer, account positions are followed up one second later
        if ((prefs != null ? !prefs.getBoolean("forTransfer", false) : true) && kotlin.jvm.internal.Intrinsics.areEqual(coreData.getN(), "GetAccountPositions")) {
            io.reactivex.rxjava3.disposables.Disposable pollSubscription = socketClient.pollSubscription;
            if (pollSubscription != null) {
                // Cancelling the previous pending task keeps at most one follow-up queued, so a
                // burst of position frames yields a single run one second after the last frame.
                pollSubscription.dispose();
            }
            socketClient.pollSubscription = io.reactivex.rxjava3.schedulers.Schedulers.io().scheduleDirect(new DispatchRunnable(coreData, 8), 1L, TimeUnit.SECONDS);
        }
        return kotlin.Unit.INSTANCE;
    }

    public MessageHandler(Object socketClient) {
        // Binds the handler to a SocketClient as a reference to its onNext(String) method; invoke
        // reads that client back as receiver.
        super(1, socketClient, SocketClient.class, "onNext", "onNext(Ljava/lang/String;)V", 0);
    }
}
