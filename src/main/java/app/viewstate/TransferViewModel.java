/*
 * Publishes the outcome of transfer, payment, invoice, address and recipient requests as
 * ConversionState values on one LiveData. Each request method starts a network call, either an Rx
 * Observable or an enqueued Retrofit Call, and turns the reply or the error into a state. Several
 * of these calls raise completed at subscription and run ClearLoadingTask or ClearLiveFlagTask
 * when they end. The constructor also subscribes to RxBus for GenericStringEvent and
 * TransferFundEvent, whose handler classes use this view model as their bound receiver. Every Rx
 * subscription is added to the inherited disposables, and code that calls setValue must run on the
 * main thread.
 */
package app.viewstate;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import app.account.model.Instrument;

import app.account.model.AccountPosition;
import app.account.model.Product;
import app.activities.HandlerViewModel;
import app.api.model.CreateWithdrawExternalTicket;
import app.api.model.SendWithEmailModel;
import app.asset.credit.AssetRepository;
import app.client.ErrorMessageMapper;
import app.client.RxBus;
import app.client.SocketClient;
import app.client.TokenAllowList;
import app.dispatch4.ActivityActionConsumer;
import app.dispatch4.ActivityEventConsumer2;
import app.dispatch4.ActivityRouteConsumer;
import app.dispatch4.ScreenEventConsumer;
import app.encoding.AppUtils;
import app.event.GenericStringEvent;
import app.event.TransferFundEvent;
import app.model2.ApiErrorResponse;
import app.model2.FuturesReceiver;
import app.model2.FuturesSender;
import app.model2.FuturesTransferRequest;
import app.model2.InvoiceResponse;
import app.model2.ProductIdsRequest;
import app.model2.TransferError;
import app.model2.TransferResponse;
import app.model2.UserDetail;
import app.model2.ValidateCryptoResponse;
import app.network2.AlphaPointClient;
import app.network2.ApiClient;
import app.network2.BackendApi;
import app.network2.GatewayClient;
import kotlin.text.StringsKt;
import app.util.AppHelpers;
import addresses.ClearLiveFlagTask;
import addresses.ClearLoadingTask;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import retrofit2.HttpException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import okhttp3.ResponseBody;
import io.reactivex.rxjava3.schedulers.Schedulers;
import json.GsonProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoFinally;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle;
import com.tbruyelle.rxpermissions3.RxPermissions;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import kotlin.Unit;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;

public final class TransferViewModel extends HandlerViewModel {

   public final AssetRepository repository;
   /**
    * The single state stream that screens observe. setValue is used on the main thread and
    * postValue from other threads, where back-to-back posts can merge into the last one.
    */
   public final MutableLiveData<ConversionState> state;
   /**
    * Raised when transferFutures or submitPayment subscribe, and set to isClear when
    * submitProducts subscribes.
    */
   public final MutableLiveData<Boolean> completed;
   // Were missing (callers: FragmentCheckGoogle2FA and its 2FA modes): the last error's message,
   // the loading flag, and the instrument list reloaded after a 2FA check.
   public final MutableLiveData<String> error_message = new MutableLiveData<String>();
   /**
    * Written through setLoading with setValue, so callers must be on the main thread.
    */
   public final MutableLiveData<Boolean> loading = new MutableLiveData<Boolean>();
   /**
    * Receives the list passed to setAllInstruments.
    */
   public final MutableLiveData<List<Instrument>> allInstruments = new MutableLiveData<List<Instrument>>();

   public TransferViewModel(Context context, SocketClient socketClient, AssetRepository repository) {
      super(socketClient);
      this.repository = repository;
      this.state = new MutableLiveData<ConversionState>();
      this.completed = new MutableLiveData<Boolean>();
      // There is no observeOn here, so GenericEventHandler and ErrorHandler run on whatever thread
      // publishes the GenericStringEvent. The completion callback does nothing.
      DisposableKt.addTo(SubscribersKt.subscribeBy(
              RxBus.listen(GenericStringEvent.class),
              new ErrorHandler(this), () -> kotlin.Unit.INSTANCE,
              new GenericEventHandler(this)
              
      ), disposables);
      // TransferFundEvent handling moves to the main thread before TransferEventHandler or
      // FuturesErrorHandler run.
      DisposableKt.addTo(SubscribersKt.subscribeBy(
              RxBus
                      .listen(TransferFundEvent.class)
                      .observeOn(AndroidSchedulers.mainThread()),
              new FuturesErrorHandler(this), () -> kotlin.Unit.INSTANCE,
              new TransferEventHandler(this)
              
      ), disposables);
   }

   /**
    * Static so that the bound function-reference classes can call it with their receiver.
    * error_message always receives the raw message, which may be null. The state depends on the
    * error type, checked in this order: any IOException, such as UnknownHostException, gives Idle;
    * an HttpException gives DefaultMessage with its HTTP reason phrase; anything else gives
    * DefaultMessage with the message, or serverErrorText when that is null. Both writes use
    * setValue, so this must run on the main thread.
    */
   public static final void handleError(TransferViewModel viewModel, Throwable t) {
      viewModel.error_message.setValue(t.getMessage());
      viewModel.state.setValue(t instanceof IOException ? new Idle() : (t instanceof HttpException ? new DefaultMessage(((HttpException)t).message()) : new DefaultMessage(t.getMessage() != null ? t.getMessage() : ErrorMessageMapper.serverErrorText)));
   }

   /**
    * Writes loading with setValue, so it must be called on the main thread.
    */
   public final void setLoading(boolean isLoading) {
      loading.setValue(isLoading);
   }

   /** Keeps the reloaded instruments, as the rest of the app reads them, and posts them. */
   public final void setAllInstruments(List<Instrument> instruments) {
      // The list is saved before it is posted, so an observer of allInstruments that reads it back
      // from SharedPrefs already finds the new list.
      SharedPrefs.INSTANCE.saveInstruments(instruments);
      allInstruments.setValue(instruments);
   }

   public final void onInternalTransferError(Throwable t) {
      // Produces the same states and message as the bus error handlers, with the same main-thread
      // requirement.
      handleError(this, t);
   }

   /**
    * Caller: FragmentCheckGoogle2FAAuthenticate2, the internal-transfer mode. The
    * reply goes to ParseTransactionHandler, which fills the details from the
    * send data (input, input_value, output_id, output_email) and opens the result, or posts the
    * server's message.
    */
   public final void onInternalTransferSuccess(TransferError response, app.model2.InternalTransferData data) {
      new ParseTransactionHandler(this, data).invoke(response);
   }

   /**
    * Sends the product ids for the current user's account. The returned positions are not read:
    * success posts ConversionCompleted, and any error posts ConversionFailed carrying the
    * throwable.
    */
   public final void loadProducts(List<Integer> products) {
      // The account id is the user id stored in SharedPrefs.
      int accountId = SharedPrefs.INSTANCE.getUserId();
      Observable<List<AccountPosition>> call = ApiClient.conversionService.updateAccountProductEntries(accountId, new ProductIdsRequest(products));

      final class OnProductsError extends Lambda<Unit> implements Function1<Throwable, Unit> {
         public Unit invoke(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            TransferViewModel.this.state.postValue(new ConversionFailed(it));
            return Unit.INSTANCE;
         }

         OnProductsError() {
            super(1);
         }
      }

      final class OnProductsLoaded extends Lambda<Unit> implements Function1<List<AccountPosition>, Unit> {
         public Unit invoke(List<AccountPosition> accounts) {
            TransferViewModel.this.state.postValue(new ConversionCompleted());
            return Unit.INSTANCE;
         }

         OnProductsLoaded() {
            super(1);
         }
      }

      // Handlers run on the main thread, and the empty completion callback leaves the state as the
      // success or error handler set it.
      DisposableKt.addTo(SubscribersKt.subscribeBy(
              call.observeOn(AndroidSchedulers.mainThread()),
              new OnProductsError(), () -> kotlin.Unit.INSTANCE,
              new OnProductsLoaded()
              
      ), disposables);
   }

   /**
    * Queries by type "email" with the given string. UserTagCallback posts the tag it finds, as
    * MemberIdState when isDisplay is true and as ObderenIdMessage otherwise.
    */
   public final void lookupUserTag(String userTag, boolean isDisplay) {
      Call<UserDetail> detail = ApiClient.apiService.getUserDetail("email", userTag);
      detail.enqueue(new UserTagCallback(isDisplay, this));
   }

   /**
    * Fetches product entries for the current user's account. It posts ConversionSuccess with the
    * list and isClear, or ConversionError with a mapped message. completed receives isClear at
    * subscription, and ClearLoadingTask runs when the stream ends or is disposed.
    */
   public final void submitProducts(List<Integer> products, final boolean isClear) {
      int accountId = SharedPrefs.INSTANCE.getUserId();
      BackendApi reportApi = ApiClient.conversionService;
      // The ids are sent as a JSON array string, so ids 3 and 7 go as "[3,7]".
      String id = GsonProvider.gson.toJson(products);
      Intrinsics.checkNotNullExpressionValue(id, "GsonInstance.toJson(productId)");
      Observable api = reportApi.getAccountProductEntries(accountId, id);
      Observable callback = api.observeOn(AndroidSchedulers.mainThread());
      ClearLoadingTask task = new ClearLoadingTask(this, 2);
      final class OnSubmitted extends Lambda implements Function1 {
         public Object invoke(Object arg) {
            this.invoke((Disposable)arg);
            return Unit.INSTANCE;
         }

         public void invoke(Disposable disposable) {
            // Runs at subscription, before any reply arrives, so observers of completed learn
            // whether this request clears.
            TransferViewModel.this.completed.postValue(isClear);
         }

         public OnSubmitted() {
            super(1);
         }
      }
      // doOnLifecycle calls the subscribe consumer once per subscription, and the dispose action
      // is empty.
      ObservableDoOnLifecycle event = new ObservableDoOnLifecycle<>(
              callback,
              new ActivityEventConsumer2((Function1) (new OnSubmitted()), 28)
      , io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
      final class OnConversionError extends Lambda implements Function1 {
         public Object invoke(Object arg) {
            this.invoke((Throwable)arg);
            return Unit.INSTANCE;
         }

         public void invoke(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            MutableLiveData<ConversionState> liveData = TransferViewModel.this.state;
            // postValue lets this run off the main thread; the message comes from
            // ErrorMessageMapper for this throwable.
            String message = ErrorMessageMapper.toMessage$default(it, "getConversionDetails", 4);
            liveData.postValue(new ConversionError(message));
         }

         public OnConversionError() {
            super(1);
         }
      }

      final class OnConversionLoaded extends Lambda implements Function1 {
         public Object invoke(Object arg) {
            this.invoke((List)arg);
            return Unit.INSTANCE;
         }

         public void invoke(List it) {
            MutableLiveData<ConversionState> liveData = TransferViewModel.this.state;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            // ConversionSuccess keeps isClear, so the screen can tell which kind of submission the
            // list answers.
            liveData.postValue(new ConversionSuccess(it, isClear));
         }

         public OnConversionLoaded() {
            super(1);
         }
      }

      // doFinally sits outside doOnLifecycle, so ClearLoadingTask runs once after success, error
      // or disposal, after the handlers below have received a terminal event.
      ObservableDoFinally event2 = new ObservableDoFinally<>(event, task);
      DisposableKt.addTo(SubscribersKt.subscribeBy(
              event2,
              (Function1)(new OnConversionError()), () -> kotlin.Unit.INSTANCE,
              (Function1)(new OnConversionLoaded())
              
      ), disposables);
   }

   public final void requestStoragePermission(final RxPermissions requester) {
      // API level 33 and above asks for READ_MEDIA_IMAGES. Older releases ask for both
      // external-storage permissions, which RxPermissions reports as one Boolean that is true only
      // if all of them are granted.
      Observable<Boolean> request = Build.VERSION.SDK_INT >= 33
              ? requester.request("android.permission.READ_MEDIA_IMAGES")
              : requester.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
      DisposableKt.addTo(SubscribersKt.subscribeBy(
              request,
              new PermissionErrorHandler(this), () -> kotlin.Unit.INSTANCE,
              new Function1<Boolean, Unit>() {
                 public Unit invoke(Boolean it) {
                    // Closed is posted whether or not the permission was granted, because the
                    // Boolean is never inspected.
                    TransferViewModel.this.state.postValue(new Closed());
                    return Unit.INSTANCE;
                 }
              }
              
      ), disposables);
   }

   /**
    * Transfers futures through the gateway service and posts the outcome to the state.
    */
   public final void transferFutures(int senderAccountId, int senderProductId, int recipientId, int productId, double amount) {
      // The sender part carries the sender account and product, the product id and the amount. The
      // receiver part carries the sender account and the recipient id. The request runs on the io
      // scheduler, and replies come back on the main thread, which the setValue calls below need.
      Observable<TransferResponse> call = GatewayClient
              .gatewayService
              .transferFutures(new FuturesTransferRequest(
                      new FuturesSender(senderAccountId, senderProductId, productId, amount),
                      new FuturesReceiver(senderAccountId, recipientId)
              ))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread());

      final class OnFuturesStarted extends Lambda<Unit> implements Function1<Disposable, Unit> {

         public Unit invoke(Disposable it) {
            // Runs on the thread that calls transferFutures, because subscribeOn delivers
            // onSubscribe there, so that thread must be the main thread for this setValue.
            TransferViewModel.this.completed.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         }

         OnFuturesStarted() {
            super(1);
         }
      }

      // OnFuturesStarted reaches doOnLifecycle through ActivityRouteConsumer as the subscribe
      // callback, and the dispose action is empty.
      ObservableDoOnLifecycle operation = new ObservableDoOnLifecycle<>(call, new ActivityRouteConsumer(new OnFuturesStarted(), 29), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);

      // Picks a localized message by error type and posts PaymentResult with success false, that
      // message and no response. Each branch also logs the error under a tag that names its kind.
      final class OnFuturesError extends Lambda<Unit> implements Function1<Throwable, Unit> {

         public Unit invoke(Throwable it) {
            String errorLiveData = "";
            Intrinsics.checkNotNullParameter(it, "it");
            Log.d("BaseActivity", "failed transferring futures");
            Log.d("BaseActivity", String.valueOf(it.getLocalizedMessage()));
            MutableLiveData<ConversionState> state = TransferViewModel.this.state;
            ErrorMessageMapper errorMessageMapper = ErrorMessageMapper.INSTANCE;
            // Timeouts and unknown hosts are also IOExceptions, so they must be tested before the
            // general IOException branch to get the time-out text.
            if (it instanceof SocketTimeoutException || it instanceof UnknownHostException) {
               GeneralHelper generalHelper = GeneralHelper.INSTANCE;
               Context context = com.obderen.android.ObderenApplication.appContext;
               Intrinsics.checkNotNullExpressionValue(context, "getContext()");
               errorLiveData = generalHelper.getUserLocalizedStringCopy(context, R.string.time_out_description);
               errorMessageMapper.logError("CONNECTION_transferFuturesWithin", AppUtils.stackTraceToString(it));
            } else if (it instanceof IOException) {
               GeneralHelper generalHelper = GeneralHelper.INSTANCE;
               Context context = com.obderen.android.ObderenApplication.appContext;
               Intrinsics.checkNotNullExpressionValue(context, "getContext()");
               errorLiveData = generalHelper.getUserLocalizedStringCopy(context, R.string.error_no_connection);
               errorMessageMapper.logError("CONNECTION_transferFuturesWithin", AppUtils.stackTraceToString(it));
            } else if (it instanceof HttpException) {
               HttpException apiException = (HttpException)it;
               String basicMessage = ErrorMessageMapper.serverErrorText;
               // The error body is parsed and logged as JSON before a message is chosen, so every
               // HTTP failure is logged whatever its code.
               ApiErrorResponse errorResponse = AppHelpers.parseError(apiException);
               String errorJson = GsonProvider.gson.toJson(errorResponse);
               Intrinsics.checkNotNullExpressionValue(errorJson, "MiscUtils.GsonInstance.toJson(errorResponse)");
               errorMessageMapper.logError("API_transferFuturesWithin", errorJson);
               // Body codes are tested in the order 400, 424, 500, then rate limiting, and the
               // first match chooses the text.
               if (AppHelpers.hasCode(errorResponse, 400)) {
                  GeneralHelper generalHelper = GeneralHelper.INSTANCE;
                  Context context = com.obderen.android.ObderenApplication.appContext;
                  Intrinsics.checkNotNullExpressionValue(context, "getContext()");
                  errorLiveData = generalHelper.getUserLocalizedStringCopy(context, R.string.err_futures_400);
               } else if (AppHelpers.hasCode(errorResponse, 424)) {
                  GeneralHelper generalHelper = GeneralHelper.INSTANCE;
                  Context context = com.obderen.android.ObderenApplication.appContext;
                  Intrinsics.checkNotNullExpressionValue(context, "getContext()");
                  errorLiveData = generalHelper.getUserLocalizedStringCopy(context, R.string.err_futures_424);
               } else if (AppHelpers.hasCode(errorResponse, 500)) {
                  GeneralHelper generalHelper = GeneralHelper.INSTANCE;
                  Context context = com.obderen.android.ObderenApplication.appContext;
                  Intrinsics.checkNotNullExpressionValue(context, "getContext()");
                  errorLiveData = generalHelper.getUserLocalizedStringCopy(context, R.string.server_error);
               } else if (AppHelpers.hasCode(errorResponse, 429)
                       || apiException.code() == 429
                       || (apiException.response() != null && apiException.response().raw().code() == 429)
                       || StringsKt.contains("transferFuturesWithin", "accountPositionsError", false)) {
                  GeneralHelper generalHelper = GeneralHelper.INSTANCE;
                  Context context = com.obderen.android.ObderenApplication.appContext;
                  Intrinsics.checkNotNullExpressionValue(context, "getContext()");
                  errorLiveData = generalHelper.getUserLocalizedStringCopy(context, R.string.server_error);
               } else {
                  if (StringsKt.trim((CharSequence) "").toString().isEmpty()) {
                     basicMessage = basicMessage + " : " + "transferFuturesWithin";
                  } else {
                     basicMessage = "";
                  }
                  errorLiveData = basicMessage;
               }
            } else {
               // Falls back from getMessage to getLocalizedMessage and then to serverErrorText, so
               // a RuntimeException created without a message ends with serverErrorText.
               String message = it.getMessage();
               if (message == null) {
                  message = it.getLocalizedMessage();
               }
               if (message == null) {
                  message = ErrorMessageMapper.serverErrorText;
               }
               errorLiveData = message;
               errorMessageMapper.logError("CODE_transferFuturesWithin", AppUtils.stackTraceToString(it));
            }
            // The message is posted with setValue, which the observeOn above allows.
            state.setValue(new PaymentResult(false, errorLiveData, (TransferResponse)null, 4));
            return Unit.INSTANCE;
         }

         OnFuturesError() {
            super(1);
         }
      }

      final class OnFuturesSuccess extends Lambda<Unit> implements Function1<TransferResponse, Unit> {

         public Unit invoke(TransferResponse it) {
            Log.d("BaseActivity", "success transferring futures");
            // Success posts PaymentResult with success true, no message and the response.
            TransferViewModel.this.state.setValue(new PaymentResult(true, (String)null, it, 2));
            return Unit.INSTANCE;
         }

         OnFuturesSuccess() {
            super(1);
         }
      }

      // ClearLiveFlagTask runs when the stream ends or is disposed, while the handlers above run
      // on the main thread.
      DisposableKt.addTo(SubscribersKt.subscribeBy(
              new ObservableDoFinally<>(operation, new ClearLiveFlagTask(this, 2)),
              new OnFuturesError(), () -> kotlin.Unit.INSTANCE,
              new OnFuturesSuccess()
              
      ), disposables);
   }

   /**
    * Loads a merchant invoice by its id, checked against the balance of its product
    * (InvoicePaymentState) or refused (ErrorText); InvoiceResultHandler and GetInvoiceErrorHandler
    * handle the reply.
    */
   public final void getInvoice(String invoiceId) {
      // There is no observeOn here, so GetInvoiceErrorHandler and InvoiceResultHandler are called
      // on an io thread, where LiveData can only be written with postValue.
      DisposableKt.addTo(SubscribersKt.subscribeBy(ApiClient.apiService.getMerchantInvoice(invoiceId).subscribeOn(Schedulers.io()),
              new GetInvoiceErrorHandler(this), () -> Unit.INSTANCE, new InvoiceResultHandler(this)), disposables);
   }

   /**
    * Creates a withdraw ticket for the invoice and posts the outcome to the state.
    */
   public final void submitPayment(Product product, InvoiceResponse invoice, String description) {
      Intrinsics.checkNotNullParameter(product, "product");
      Intrinsics.checkNotNullParameter(invoice, "invoice");
      String transactionId = invoice.getTransactionId();
      // The send model carries the current user id, the chosen product, the invoice amount as a
      // BigDecimal, the invoice's transaction id (or an empty string when it is null), and the
      // invoice's account id.
      SendWithEmailModel sendDetail = new SendWithEmailModel(
         SharedPrefs.INSTANCE.getUserId(),
         product.getProductId(),
         new BigDecimal(invoice.getAmount()),
         transactionId == null ? "" : transactionId,
         invoice.getAccountId()
      );
      String raw = GsonProvider.gson.toJson(sendDetail);
      Intrinsics.checkNotNullExpressionValue(raw, "MiscUtils.GsonInstance.toJson(payload)");
      // The model is sent as a JSON string inside the ticket, next to the description, which
      // becomes an empty string when null.
      CreateWithdrawExternalTicket detail = new CreateWithdrawExternalTicket(
              description != null ? description : "",
              raw
      );
      Observable<TransferError> call = AlphaPointClient
              .pointService
              .createWithdrawTicket(detail)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread());

      final class OnPaymentStarted extends Lambda<Unit> implements Function1<Disposable, Unit> {
         public Unit invoke(Disposable it) {
            // Uses postValue, so raising completed works from any calling thread.
            TransferViewModel.this.completed.postValue(Boolean.TRUE);
            return Unit.INSTANCE;
         }

         OnPaymentStarted() {
            super(1);
         }
      }

      // The method reference turns OnPaymentStarted into the Consumer called at subscription, and
      // disposal adds no extra action.
      ObservableDoOnLifecycle operation = new ObservableDoOnLifecycle<>(call, new OnPaymentStarted()::invoke, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);

      final class OnPaymentError extends Lambda<Unit> implements Function1<Throwable, Unit> {
         public Unit invoke(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Retrofit's HttpException message has the form "HTTP 400 Bad Request", so a 400
            // status sets the flag. Non-HTTP errors, such as IOExceptions, always post it as
            // false.
            if (it instanceof HttpException) {
               String localizedMessage = ((HttpException)it).getLocalizedMessage();
               boolean isBadRequest = localizedMessage != null ? StringsKt.contains(localizedMessage, "400", false) : false;
               TransferViewModel.this.state.postValue(new InvoiceProductState(isBadRequest, invoice, product, it));
            } else {
               TransferViewModel.this.state.postValue(new InvoiceProductState(false, invoice, product, it));
            }
            return Unit.INSTANCE;
         }

         OnPaymentError() {
            super(1);
         }
      }

      final class OnPaymentResponse extends Lambda<Unit> implements Function1<TransferError, Unit> {
         public Unit invoke(TransferError response) {
            // Accepted tickets post InvoiceState. Refused tickets post InvoiceProductState,
            // flagged for codes 199 or 102, with the whole response as JSON in a Throwable
            // message: code 102 gives true and code 5 gives false.
            if (response.getResult()) {
               TransferViewModel.this.state.postValue(new InvoiceState(invoice));
            } else {
               boolean isKnownCode = response.getCode() == 199 || response.getCode() == 102;
               String json = GsonProvider.gson.toJson(response);
               TransferViewModel.this.state.postValue(new InvoiceProductState(isKnownCode, invoice, product, new Throwable(json)));
            }
            return Unit.INSTANCE;
         }

         OnPaymentResponse() {
            super(1);
         }
      }

      // ClearLoadingTask runs once the stream ends or is disposed.
      DisposableKt.addTo(SubscribersKt.subscribeBy(
              new ObservableDoFinally<>(operation, new ClearLoadingTask(this, 2)),
              new OnPaymentError(), () -> kotlin.Unit.INSTANCE,
              new OnPaymentResponse()
              
      ), disposables);
   }

   /**
    * Validates the address for the position's token and posts the result to the state.
    */
   public final void validateAddress(String address, AccountPosition position, final Context context) {
      Intrinsics.checkNotNullParameter(address, "address");
      Intrinsics.checkNotNullParameter(position, "position");
      Intrinsics.checkNotNullParameter(context, "context");
      // The symbol is lower-cased with the root locale before the allow-list check.
      String token = position.getProductSymbol();
      // The root locale keeps the result stable: under a Turkish default locale, an "I" would
      // otherwise become a dotless "ı".
      token = token.toLowerCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(token, "this as java.lang.String).toLowerCase(locale)");
      // Symbols found in TokenAllowList are validated as "ETH". Any other symbol is sent
      // lower-cased, so "BTC" goes as "btc".
      if (new TokenAllowList().contains(token)) {
         token = "eth".toUpperCase(Locale.getDefault());
         Intrinsics.checkNotNullExpressionValue(token, "this as java.lang.String).toUpperCase(locale)");
      }
      Call<ValidateCryptoResponse> validateCryptoCall = ApiClient.apiService.validateCryptoAddress("YOUR_SECRET_KEY", address, token);
      // The reply arrives through Retrofit's enqueue callbacks, so states are posted with
      // postValue.
      validateCryptoCall.enqueue(new Callback<ValidateCryptoResponse>() {
         @Override
         public void onResponse(Call<ValidateCryptoResponse> call, Response<ValidateCryptoResponse> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            boolean output = false;
            ValidateCryptoResponse result = response.body();
            // Only a body with result true passes. A null body, as for an HTTP error status such
            // as 500, shows the invalid-address notice rather than the server-error text.
            if (result != null && result.getResult()) {
               output = true;
            }

            if (output) {
               TransferViewModel.this.state.postValue(new Initial()); // the check passed: Initial, as the withdraw screens read it
            } else {
               MutableLiveData<ConversionState> liveData = TransferViewModel.this.state;
               String message = context.getString(R.string.invalid_address);
               Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.invalid_address)");
               liveData.postValue(new Notice(message));
            }
         }

         @Override
         public void onFailure(Call<ValidateCryptoResponse> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            MutableLiveData<ConversionState> liveData = TransferViewModel.this.state;
            // onFailure covers network and conversion failures and shows them with the
            // server-error text.
            String message = context.getString(R.string.server_error);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.server_error)");
            liveData.postValue(new Notice(message));
         }
      });
   }

   /**
    * Looks up the recipient by user tag (when it starts with "@") or by e-mail
    * and posts the found user or the unmatched id to the state.
    */
   public final void lookupRecipient(final String recipientId) {
      // A leading "@" selects a user-tag lookup without the "@", so "@abc" queries userTag "abc".
      // Any other string is sent whole as an email.
      boolean isUserTag = StringsKt.startsWith(recipientId, "@", false);
      String type;
      String target;

      if (isUserTag) {
         target = recipientId.substring(1);
         Intrinsics.checkNotNullExpressionValue(target, "this as java.lang.String).substring(startIndex)");
         type = "userTag";
      } else {
         type = "email";
         target = recipientId;
      }

      Call<UserDetail> contactDetailCall = ApiClient.apiService.getUserDetail(type, target);
      contactDetailCall.enqueue(new Callback<UserDetail>() {
         @Override
         public void onResponse(Call<UserDetail> call, Response<UserDetail> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            // A user counts as found only when both the body and its userTag are non-null, and
            // WithdrawEvent then carries that user.
            if ((response.body() != null) && (response.body().getUserTag() != null)) {
               UserDetail userDetail = response.body();
               if (userDetail != null) {
                  TransferViewModel.this.state.postValue(new WithdrawEvent(userDetail));
                  return;
               } else {
                  return;
               }
            } else {
               // Otherwise AccountIdState keeps the id as typed, including any leading "@".
               TransferViewModel.this.state.postValue((ConversionState)(new AccountIdState(recipientId)));
            }
         }

         @Override
         public void onFailure(Call<UserDetail> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // A failed call is treated like an unknown user.
            TransferViewModel.this.state.postValue(new AccountIdState(recipientId));
         }
      });
   }

   public final void sendTransfer(SendWithEmailModel request, Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Observable<TransferError> call = AlphaPointClient
              .pointService
              .sendWithEmail(request)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread()); // the error handler sets the state (setValue)

      final class OnSendSuccess extends Lambda<Unit> implements Function1<TransferError, Unit> {

         public Unit invoke(TransferError it) {
            if (!it.getResult()) { // refused (result false, e.g. "Invalid amount"): the server's message, as OnSendError shows a refusal
               // setValue delivers both states in order, whereas the success path's posts may
               // merge into the last one.
               TransferViewModel.this.state.setValue(new LoadingDismissed());
               TransferViewModel.this.state.setValue(new ErrorWithCode(it.getCode(), it.getErrorMessage()));
               return Unit.INSTANCE;
            }
            TransferViewModel.this.state.postValue(new LoadingDismissed());
            TransferViewModel.this.state.postValue(new Loading());
            TransferViewModel.this.state.postValue(new Success()); // the last post is the one seen: the sent transfer's result
            return Unit.INSTANCE;
         }

         OnSendSuccess() {
            super(1);
         }
      }

      ScreenEventConsumer onSuccess = new ScreenEventConsumer(new OnSendSuccess(), 26);

      final class OnSendError extends Lambda<Unit> implements Function1<Throwable, Unit> {

         public Unit invoke(Throwable it) {
            try {
               TransferViewModel.this.state.setValue(new LoadingDismissed());
               HttpException e = it instanceof HttpException ? (HttpException)it : null;
               Response errorResponse;
               ResponseBody errorBody;
               String errorMsg;
               // Only an HttpException with an error body yields a message, taken from the raw
               // body text; reading that text consumes the body. Any other error posts
               // ErrorWithCode(-1, "").
               if (e == null || (errorResponse = e.response()) == null || (errorBody = errorResponse.errorBody()) == null || (errorMsg = errorBody.string()) == null) {
                  errorMsg = "";
               }
               // Every error on this path is posted with code -1, whatever the HTTP status.
               TransferViewModel.this.state.setValue(new ErrorWithCode(-1, errorMsg));
               return Unit.INSTANCE;
            } catch (Throwable thrown) {
               // Reading the error body may throw a checked exception; pass it on unchanged.
               throw sneakyThrow(thrown);
            }
         }

         OnSendError() {
            super(1);
         }

         private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }

      // Completion does nothing, so success and error states come only from the two handlers.
      DisposableKt.addTo(call.subscribe(
              onSuccess,
              new ActivityActionConsumer(new OnSendError(), 28),
              Functions.EMPTY_ACTION
      ), disposables);
   }

   /** A failed transfer's JSON reply, posted as its error with detail (called from WalletWithdrawFragment). */
   public final void sendTransferFail(String json, String requestForm, Context context) {
      // A JSON null reply gives a null error, and then the raw text becomes the message, with code
      // -1 and no detail. Malformed JSON makes Gson throw instead.
      TransferError error = GsonProvider.gson.fromJson(json, TransferError.class);
      this.state.postValue(error == null ? new ErrorWithDetail(-1, json, null) : new ErrorWithDetail(error.getCode(), error.getErrorMessage(), error.getDetail()));
   }
}
