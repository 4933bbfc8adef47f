/*
 * Takes a Triple of two position lists and a third value, and keeps in each list only the
 * positions whose product id appears in the stored product config's location map, under "gl" for
 * the first list and "th" for the second. It then emits a new Triple on the view model's
 * combinedSubject, with the third element passed through unchanged.
 */
package com.obderen.android.presentation;

import app.account.model.AccountPosition;

import com.obderen.android.core.data.SharedPrefs;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.model2.ProductConfigResponse;

public final class FilterPositionsLambda extends Lambda implements Function1 {
    public final AccountPositionsViewModel viewModel;

    public FilterPositionsLambda(AccountPositionsViewModel accountPositionsViewModel) {
        super(1);
        this.viewModel = accountPositionsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Triple triple = (Triple) obj;
        SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
        ProductConfigResponse config = sharedPrefs.getProductConfig();
        LinkedList<Integer> thProductIds = null;
        Map<String, LinkedList<Integer>> locationProduct;
        LinkedList<Integer> glProductIds;
        // With no config or no location map, glProductIds stays null and the loop below drops
        // every position, so the first list is emitted empty rather than unfiltered.
        if (config != null && (locationProduct = config.getLocationProduct()) != null) {
            glProductIds = locationProduct.get("gl");
        } else {
            glProductIds = null;
        }
        // The config is read again for the "th" ids, and the same null rule holds: missing ids
        // leave thPositions empty.
        ProductConfigResponse config2 = sharedPrefs.getProductConfig();
        if (config2 != null) {
            Map<String, LinkedList<Integer>> locationProduct2 = config2.getLocationProduct();
            if (locationProduct2 != null) {
                thProductIds = locationProduct2.get("th");
            }
        }
        io.reactivex.rxjava3.subjects.PublishSubject combinedSubject = this.viewModel.combinedSubject;
        // first list keeps only the "gl" products, second only the "th" products
        ArrayList<Object> glPositions = new ArrayList<>();
        for (Object item : (Iterable<?>) triple.getFirst()) {
            AccountPosition position = (AccountPosition) item;
            if (glProductIds != null && glProductIds.contains(position.getProductId())) {
                glPositions.add(item);
            }
        }
        ArrayList<Object> thPositions = new ArrayList<>();
        for (Object item : (Iterable<?>) triple.getSecond()) {
            AccountPosition position = (AccountPosition) item;
            if (thProductIds != null && thProductIds.contains(Integer.valueOf(position.getProductId()))) {
                thPositions.add(item);
            }
        }
        // Example: with "gl" ids [1, 2] and a first list holding positions for products 1 and 3,
        // only the product-1 position reaches the subject.
        combinedSubject.onNext(new Triple<>(glPositions, thPositions, triple.getThird()));
        return Unit.INSTANCE;
    }
}
