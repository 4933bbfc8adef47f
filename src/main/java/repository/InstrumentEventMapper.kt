package repository

import app.account.model.OrderBookUpdate
import app.event.Level2Event
import app.instrument.NullableListMapper

/**
 * Maps the order book event of the subscribed spot instrument to its levels, as
 * SetSpotInstrumentCoroutine reads them (NullableListMapper does the parsing; never null).
 */
object InstrumentEventMapper {
    @Suppress("UNCHECKED_CAST")
    fun map(event: Level2Event): List<OrderBookUpdate> =
        NullableListMapper.INSTANCE.invoke(event) as List<OrderBookUpdate>
}
