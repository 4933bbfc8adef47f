/*
 * Handles each GenericStringEvent from the RxBus subscription by parsing its data as CoreData and
 * branching on the label from getN. For "GetInstruments" it stores the payload and pushes the
 * stored instruments to instrumentsLiveData. For "GetProducts" it parses the payload twice, into
 * products and into national currencies, and stores both. Any other label does nothing.
 */
package app.product;

import app.event.GenericStringEvent;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.core.data.SetNationalCurrenciesProductsType;
import com.obderen.android.core.data.SetProductsDataType;

import java.util.ArrayList;

import json.GsonProvider;

import model.stream.CoreData;

import kotlin.Unit;

import unnamed.MiscHelpers;

public final class GenericEventHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public GenericEventHandler(Object obj) {
        super(1, obj, ProductViewModel.class, "onNext", "onNext(Lcom/obderen/android/data/models/event/GenericStringEvent;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        GenericStringEvent event = (GenericStringEvent) obj;
        ProductViewModel productViewModel = (ProductViewModel) this.receiver;
        com.google.gson.Gson gson = GsonProvider.gson;
        CoreData coreData = gson.fromJson(event.data, CoreData.class);
        String label = coreData.getN();
        if (kotlin.jvm.internal.Intrinsics.areEqual(label, "GetInstruments")) {
            SharedPrefs.INSTANCE.setInstrumentsData(coreData.getO());
            // The value shown is read back from SharedPrefs after setInstrumentsData, so observers
            // get the stored form rather than the raw payload.
            productViewModel.instrumentsLiveData.setValue(new InstrumentsLoaded(SharedPrefs.INSTANCE.getInstruments()));
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(label, "GetProducts")) {
            ArrayList products;
            try {
                products = (ArrayList) gson.fromJson(coreData.getO(), new SetProductsDataType().getType());
                // Gson returns null for empty input such as an empty string; that case becomes an
                // empty list, so saveProducts always gets a list.
                if (products == null) {
                    products = new ArrayList<>();
                }
            } catch (Exception e) {
                products = MiscHelpers.printAndEmptyList(e);
            }
            SharedPrefs.INSTANCE.saveProducts(products);
            ArrayList currencies;
            try {
                // The same getO payload is parsed a second time with a different target type; it
                // is not a separate field.
                currencies = (ArrayList) GsonProvider.gson.fromJson(coreData.getO(), new SetNationalCurrenciesProductsType().getType());
            } catch (Exception e) {
                currencies = MiscHelpers.printAndEmptyList(e);
            }
            SharedPrefs.INSTANCE.saveNationalCurrencies(currencies);
        }
        return Unit.INSTANCE;
    }
}
