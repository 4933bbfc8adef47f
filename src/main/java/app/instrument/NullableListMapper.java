/*
 * Parses a Level2Event's data into OrderBookUpdate items through GeneralHelper.serializeOrderBook.
 * Kotlin's shared EmptyList replaces a null parse result, so callers always get a non-null list.
 */
package app.instrument;

import app.account.model.OrderBookUpdate;

import app.event.Level2Event;

import com.obderen.android.utils.GeneralHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.collections.EmptyList;

public final class NullableListMapper extends Lambda implements Function1 {
    public static final NullableListMapper INSTANCE = new NullableListMapper();

    public NullableListMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        List<OrderBookUpdate> parseOrderBook = GeneralHelper.instance.serializeOrderBook(((Level2Event) obj).data);
        return parseOrderBook == null ? EmptyList.INSTANCE : parseOrderBook;
    }
}
